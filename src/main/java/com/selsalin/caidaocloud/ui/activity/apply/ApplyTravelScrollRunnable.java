/*
 * Scrolls the activity's scrollView to its bottom when run, so the scroll can be posted to run
 * later.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

final class ApplyTravelScrollRunnable implements Runnable {
    private final ApplyTravelActivity activity;

    ApplyTravelScrollRunnable(ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(){
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
