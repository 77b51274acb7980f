/*
 * Click handler that calls the work calendar's calendarView.a() and does nothing else.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class CalendarToggleClickListener implements View.OnClickListener {
    final WorkCalendarActivity activity;

    CalendarToggleClickListener(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.calendarView.a();
    }
}
