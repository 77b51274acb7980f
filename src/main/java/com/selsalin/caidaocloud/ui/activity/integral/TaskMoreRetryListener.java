package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

/**
 * The title bar's filter button; it opens the status filter popup.
 */
final class TaskMoreRetryListener implements View.OnClickListener {
    private final IntegralTaskMoreActivity activity;

    TaskMoreRetryListener(IntegralTaskMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntegralTaskMoreActivity.showFilterPopup(activity);
    }
}
