/*
 * Shows a picked birth date, formatted, in the base-info form and saves it on the activity's
 * baseInfo. The setToNull, setToToday and position arguments are ignored.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;

/**
 * 出生日期选择
 */
final class BirthDatePickListener implements DatePicker.DateSelectListener {

    final PersonBaseModifyActivity activity;

    BirthDatePickListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(long timemillis, boolean setToNull, boolean setToToday, int position) {
        String time = DateUtil.formatDate(timemillis);
        activity.birthDayText.setText(time);
        // Milliseconds become whole seconds by integer division, so 1500 ms is stored as 1.
        activity.baseInfo.setBirthDate(timemillis / 1000);
    }
}
