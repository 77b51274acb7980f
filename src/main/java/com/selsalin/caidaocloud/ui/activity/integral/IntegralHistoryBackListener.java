/*
 * Click listener that closes the IntegralHistoryActivity it was built with by calling finish(),
 * returning to the screen below it in the task.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

final class IntegralHistoryBackListener implements View.OnClickListener {
    private final IntegralHistoryActivity activity;

    IntegralHistoryBackListener(IntegralHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
