/*
 * Requests the next task page when load-more completes, keeping the current status filter.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.widget.OnCompleteListener;

final class TaskMoreLoadMoreListener implements OnCompleteListener {
    private final IntegralTaskMoreActivity activity;

    TaskMoreLoadMoreListener(IntegralTaskMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // A filterId of -1 means no filter, and it is passed to requestTasks as null.
        IntegralTaskMoreActivity.requestTasks(activity, activity.filterId == -1 ? null: activity.filterId);
    }
}
