package com.selsalin.caidaocloud.ui.activity.integral;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class IntegralRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final IntegralRecordActivity activity;

    IntegralRecordRefreshListener(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Clears the record state before the refresh load starts.
        activity.resetRecords();
        activity.loadRecords(true);
    }
}
