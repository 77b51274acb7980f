/*
 * Swipe-to-refresh listener that reloads the task list by calling loadTasks on the held
 * IntegralPolicyTaskActivity each time the user pulls down.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class IntegralPolicyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final IntegralPolicyTaskActivity activity;

    IntegralPolicyRefreshListener(IntegralPolicyTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadTasks();
    }
}
