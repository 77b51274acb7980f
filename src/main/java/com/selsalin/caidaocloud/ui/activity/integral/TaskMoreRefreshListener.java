/*
 * On pull-to-refresh, resets the page and requests tasks again with the current status filter.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class TaskMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final IntegralTaskMoreActivity activity;

    TaskMoreRefreshListener(IntegralTaskMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // resetPage runs before requestTasks, so the request is made with the reset page state.
        IntegralTaskMoreActivity.resetPage(activity);
        IntegralTaskMoreActivity.requestTasks(activity, activity.filterId == -1 ? null : activity.filterId);
    }
}
