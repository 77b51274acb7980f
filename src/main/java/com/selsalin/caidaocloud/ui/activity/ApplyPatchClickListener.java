/*
 * On click, opens the patch-sign screen for the day the work calendar has selected, passing that
 * day as epoch milliseconds.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import com.selsalin.caidaocloud.ui.activity.sign.ApplyPatchSignActivity;
import com.haibin.calendarview.CalendarData;

final class ApplyPatchClickListener implements View.OnClickListener {
    final WorkCalendarActivity activity;

    ApplyPatchClickListener(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The selection is read at click time, not when the listener was built, so it follows
        // later taps.
        final CalendarData calendarData = activity.calendarView.getSelectedCalendar();
        activity.startActivity(ApplyPatchSignActivity.createIntent(activity, calendarData.getTimeInMillis()));
    }
}
