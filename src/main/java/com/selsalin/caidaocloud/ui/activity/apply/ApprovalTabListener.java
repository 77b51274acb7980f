/*
 * Enables refresh in the pager adapter only while tab 0 is selected; any other tab turns refresh
 * off.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.ui.view.TabSelectListener;

final class ApprovalTabListener implements TabSelectListener {
    private final ApprovalActivity activity;

    ApprovalTabListener(ApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int position) {
        activity.pagerAdapter.setRefreshEnabled(position == 0);
    }
}
