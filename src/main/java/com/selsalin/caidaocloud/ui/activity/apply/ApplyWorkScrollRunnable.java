/*
 * Scrolls ApplyWorkActivity's scrollView to the bottom when run, so it can be posted as a task.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

final class ApplyWorkScrollRunnable implements Runnable {
    final ApplyWorkActivity activity;

    ApplyWorkScrollRunnable(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
