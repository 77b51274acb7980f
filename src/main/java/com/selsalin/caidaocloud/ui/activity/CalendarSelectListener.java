/*
 * When a day is picked, refreshes the patch button state, then loads that day's flows and requests
 * its shifts, all through the work calendar activity.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.haibin.calendarview.CalendarData;
import com.haibin.calendarview.z;

final class CalendarSelectListener implements z {
    final WorkCalendarActivity activity;

    CalendarSelectListener(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(CalendarData data) {
        WorkCalendarActivity.updatePatchButton(activity);
        activity.loadDayFlows(data.getYear(), data.getMonth(), data.getDay());
        WorkCalendarActivity.requestDayShifts(activity, data);
    }
}
