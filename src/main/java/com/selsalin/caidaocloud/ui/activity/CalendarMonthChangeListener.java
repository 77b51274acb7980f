/*
 * Calendar callback that fetches month shifts again only when the shown month differs from the
 * activity's selectedMonth, and always rewrites the header title.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.haibin.calendarview.ad;

final class CalendarMonthChangeListener implements ad {
    final WorkCalendarActivity activity;

    CalendarMonthChangeListener(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int year, int month) {
        if (activity.selectedMonth != month) {
            WorkCalendarActivity.requestMonthShifts(activity, year, month);
        }
        // The title is the year, a dash, then a two-digit month, so month 7 shows as 07 after the
        // dash.
        activity.titleView.setText(String.format("%d-%02d", year, month));
    }
}
