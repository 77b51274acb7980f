/*
 * Pull-to-refresh listener for the points records list that restarts loading from the first page.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class IntegralRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final IntegralRecordActivity activity;

    IntegralRecordRefreshListener(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Paging restarts at page 1 before the refresh load starts.
        activity.pageIndex = 1;
        // Passing true marks this load as a refresh, so its callback replaces the list rather than
        // appending.
        activity.loadRecords(true);
    }
}
