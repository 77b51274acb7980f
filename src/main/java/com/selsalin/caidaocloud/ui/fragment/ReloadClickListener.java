/*
 * Header click handler that asks each created policy page to reload through onReload. Nothing
 * happens while the pager adapter is missing, while no category types have loaded, or before any
 * page has been created.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

/**
 * Note：刷新所有页面
 */

final class ReloadClickListener implements View.OnClickListener {
    final PolicyModuleFragment fragment;
    ReloadClickListener(PolicyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.pagerAdapter != null) {
            PolicyPagerAdapter pagerAdapter = fragment.pagerAdapter;
            if (!pagerAdapter.dictItems.isEmpty() && pagerAdapter.pageFragments.size() > 0) {
                for (PolicyPage page : pagerAdapter.pageFragments) {
                    page.onReload();
                }
            }
        }
    }
}
