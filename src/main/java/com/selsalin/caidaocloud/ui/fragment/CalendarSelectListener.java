/*
 * Registered with setOnCalendarSelectListener, it takes the CalendarData passed to a, trims its
 * time to midnight with startOfDay and loads that day's sign list.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.haibin.calendarview.CalendarData;

final class CalendarSelectListener implements com.haibin.calendarview.z {
    final FieldSignListActivity activity;

    CalendarSelectListener(FieldSignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(CalendarData calendarData) {
        activity.loadSignResults(FieldSignListActivity.startOfDay(calendarData.getTimeInMillis()));
    }
}
