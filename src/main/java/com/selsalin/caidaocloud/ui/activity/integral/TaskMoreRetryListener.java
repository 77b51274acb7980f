package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

/**
 * Retry button on the error view; it reloads the task list through the activity.
 */
final class TaskMoreRetryListener implements View.OnClickListener {
    private final IntegralTaskMoreActivity activity;

    TaskMoreRetryListener(IntegralTaskMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntegralTaskMoreActivity.retryLoad(activity);
    }
}
