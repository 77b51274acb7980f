/*
 * Applies the month's flow events to the work calendar: it stores the patch-sign flag and the
 * event list on the activity, updates the sign adapter, marks each flagged day on the calendar
 * view with a color, and then refreshes the patch button.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.graphics.Color;

import com.selsalin.caidaocloud.enity.FlowEventModel;
import com.selsalin.caidaocloud.enity.FlowEventResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.Calendar;
import java.util.List;

final class WorkCalendarEventCallback implements ApiCallback<FlowEventResult> {
    final  WorkCalendarActivity activity;

    WorkCalendarEventCallback(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FlowEventResult flowEventResult) {
        activity.editable = flowEventResult.isShowBdk();
        activity.flowEvents = flowEventResult.getCalendar();
        // showBottom follows isShowBdk, and dealing follows isOtherMember().
        activity.signAdapter.showBottom = activity.editable;
        activity.signAdapter.dealing = activity.isOtherMember();
        activity. signAdapter.notifyDataSetChanged();
        List<FlowEventModel> allEvents = activity.flowEvents;
        if (allEvents != null) {
            for (FlowEventModel flowEvent : allEvents) {
                // Days with none of these four flags get no mark.
                if (flowEvent.isEvent() || flowEvent.isBlue() || flowEvent.isOrange() || flowEvent.isGreen()) {
                    long date = flowEvent.getBelong_date();
                    final Calendar calendar = Calendar.getInstance();
                    // belong_date is in seconds, hence the factor of 1000; the day is read in the
                    // device's default time zone.
                    calendar.setTimeInMillis(date * 1000);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int color = 0;
                    if (flowEvent.isGreen()) {
                        color = Color.parseColor("#15BC83");
                    }
                    if (flowEvent.isBlue()) {
                        color = Color.parseColor("#0F8EE9");
                    }
                    // Later checks overwrite earlier ones, so orange beats blue and blue beats
                    // green; an event with no color flag keeps color 0.
                    if (flowEvent.isOrange()) {
                        color = Color.parseColor("#FF9F01");
                    }
                    // Green together with blue is forced to the orange value, so such a day gets
                    // #FF9F01 rather than #0F8EE9.
                    activity.calendarView.a(
                            activity.buildScheme(year, month, day, 1, flowEvent.isGreen() && flowEvent.isBlue() ?
                                    Color.parseColor("#FF9F01") : color));
                }
            }
        }
        WorkCalendarActivity.updatePatchButton(activity);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
