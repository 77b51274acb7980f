/*
 * Shows a picked first working day in the base-info form and saves it on baseInfo. The picker's
 * flag and position arguments are ignored.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;

final class FirstWorkDayPickListener implements DatePicker.DateSelectListener {

    final PersonBaseModifyActivity activity;

    FirstWorkDayPickListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(long timemillis, boolean setToNull, boolean setToToday, int position) {
        String time = DateUtil.formatDate(timemillis);
        activity.firstWorkTimeText.setText(time);
        // The value is stored in seconds: 60000 ms becomes 60.
        activity.baseInfo.setFirstWorkDay(timemillis / 1000);
    }

}
