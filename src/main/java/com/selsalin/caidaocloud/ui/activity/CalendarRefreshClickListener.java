/*
 * Click listener that asks the work calendar activity's calendar view to refresh.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class CalendarRefreshClickListener implements View.OnClickListener {
    private final WorkCalendarActivity activity;

    CalendarRefreshClickListener(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.calendarView.refresh();
    }

}
