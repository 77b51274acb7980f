/*
 * Rx action that, when called, tells each page created so far to run onDataLoaded. enabled is
 * fixed to true in the constructor, and pages are notified only once category types exist and
 * pageFragments is non-empty.
 */
package com.selsalin.caidaocloud.ui.fragment;

import rx.functions.Action1;

/**
 * Note：标记调用处理
 */

final class PolicyRefreshAction implements Action1<Object> {
    final PolicyModuleFragment fragment;
    final boolean enabled;
    PolicyRefreshAction(PolicyModuleFragment fragment) {
        this.fragment = fragment;
        this.enabled = true;
    }

    @Override public final void call(Object object) {
        if (enabled) {
            PolicyPagerAdapter pagerAdapter = fragment.pagerAdapter;
            if (!pagerAdapter.dictItems.isEmpty() && pagerAdapter.pageFragments.size() > 0) {
                for (PolicyPage page : pagerAdapter.pageFragments) {
                    page.onDataLoaded();
                }
            }
        }
    }
}
