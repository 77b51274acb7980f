/*
 * Allows pull-to-refresh on the pager only while the first tab is selected.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.ui.view.TabSelectListener;

final class MyApplyTabListener implements TabSelectListener {
    final ApplyMyActivity activity;

    MyApplyTabListener(final ApplyMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int position) {
        if (position == 0) {
            // Every tab other than 0 turns refreshing off.
            activity.pagerAdapter.setRefreshEnabled(true);
        } else {
            activity.pagerAdapter.setRefreshEnabled(false);
        }
    }
}
