/*
 * Scrolls the resignation form's scroll view to its bottom when run.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.widget.ScrollView;

final class QuiteScrollRunnable implements Runnable {

    final ApplyQuiteActivity activity;

    QuiteScrollRunnable(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
