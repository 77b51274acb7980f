/*
 * Applies a status filter chosen from the drop-down. It sets filterId, retitles the screen with
 * the status label, resets paging and requests tasks again.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.ui.view.DropOptionListener;
import com.qingyue.cloud.R;

final class TaskMoreTabListener implements DropOptionListener {
    private final IntegralTaskMoreActivity activity;

    TaskMoreTabListener(IntegralTaskMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int position) {
        // The refresh indicator turns on before the request. TaskMoreDataCallback turns it off on
        // its page 1 path, whether the load succeeds or fails.
        activity.refreshLayout.setRefreshStatus(true);
        IntegralTaskMoreActivity.resetPage(activity);
        // Positions 0, 1 and 2 map to filterId 1, 2 and 3. For example, picking position 1 sets
        // filterId 2 and appends the integral_task_status_ing label to the title.
        if (position == 0) {
            activity.setHeadTitle(activity.getResources().getString(R.string.integral_label_earn) + "(" + activity.getResources().getString(R.string.integral_task_status_un) + ")");
            activity.filterId = 1;
            IntegralTaskMoreActivity.requestTasks(activity, activity.filterId == -1 ? null : activity.filterId);
        } else if (position == 1) {
            activity.filterId = 2;
            activity.setHeadTitle(activity.getResources().getString(R.string.integral_label_earn) + "(" + activity.getResources().getString(R.string.integral_task_status_ing) + ")");
            IntegralTaskMoreActivity.requestTasks(activity, activity.filterId == -1 ? null : activity.filterId);
        } else if (position == 2) {
            activity.filterId = 3;
            activity.setHeadTitle(activity.getResources().getString(R.string.integral_label_earn) + "(" + activity.getResources().getString(R.string.integral_task_status_over) + ")");
            IntegralTaskMoreActivity.requestTasks(activity, activity.filterId == -1 ? null : activity.filterId);
        } else {
            // -1 is the no-filter marker, and requestTasks receives null for it.
            activity.filterId = -1;
            // Without a filter the title is the plain earn label, with no status suffix.
            activity.setHeadTitle(activity.getResources().getString(R.string.integral_label_earn));
            IntegralTaskMoreActivity.requestTasks(activity, activity.filterId == -1 ? null : activity.filterId);
        }
    }
}
