/*
 * Connects the swipe-to-refresh gesture on the modify history list to the activity's loadHistory,
 * so each pull reloads the records.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class HistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonModifyHistoryActivity activity;

    HistoryRefreshListener(PersonModifyHistoryActivity act) {
        activity = act;
    }

    @Override
    public final void onRefresh() {
        activity.loadHistory();
    }
}
