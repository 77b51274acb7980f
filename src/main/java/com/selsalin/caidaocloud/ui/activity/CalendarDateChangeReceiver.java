/*
 * On any broadcast it receives, reloads the flows for the selected day and asks again for the sign
 * records of that day's month, so the work calendar redraws around the current selection.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.haibin.calendarview.CalendarData;

final class CalendarDateChangeReceiver extends BroadcastReceiver {
    final  WorkCalendarActivity activity;

    CalendarDateChangeReceiver(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final CalendarData selectCalendar = activity.calendarView.getSelectedCalendar();
        activity.loadDayFlows(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        // the same yyyyMM month key as the month's first load
        WorkCalendarActivity.requestSignRecords(activity, String.format("%d%02d", selectCalendar.getYear(),
                selectCalendar.getMonth()));
    }
}
