/*
 * Turns actions from the sign list into navigation: onCancel opens the patch-sign screen for the
 * calendar's selected day, and onSignSelected converts the sign and flag into a SignResult and
 * opens the sign modify screen with it.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.adapter.SignActionListener;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.enity.WorkFlowSign;
import com.selsalin.caidaocloud.ui.activity.sign.ApplyPatchSignActivity;
import com.selsalin.caidaocloud.ui.activity.sign.ApplySignModifyActivity;
import com.haibin.calendarview.CalendarData;

final class WorkCalendarActionHandler implements SignActionListener {
    final WorkCalendarActivity activity;

    WorkCalendarActionHandler(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        CalendarData calendarData = activity.calendarView.getSelectedCalendar();
        // The day is passed as epoch milliseconds, read when the call happens.
        activity.startActivity(ApplyPatchSignActivity.createIntent(activity,calendarData.getTimeInMillis()));
    }
    @Override
    public void onSignSelected(WorkFlowSign sign, boolean isFlag) {
        final SignResult result = WorkCalendarActivity.toSignResult(sign, isFlag);
        activity.startActivity( ApplySignModifyActivity.createIntent(activity, result));
    }
}
