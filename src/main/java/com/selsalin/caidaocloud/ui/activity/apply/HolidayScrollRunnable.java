/*
 * Scrolls the holiday form's scroll view to its bottom when run.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.widget.ScrollView;

final class HolidayScrollRunnable implements Runnable {

    final ApplyHolidayActivity activity;

    HolidayScrollRunnable(final ApplyHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
