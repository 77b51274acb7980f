/*
 * Shows a picked education start date in the form and saves it on eduModel. The setToNull,
 * setToToday and position arguments play no part.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;

final class EduStartDatePickListener implements DatePicker.DateSelectListener {

    final PersonEduModifyActivity activity;

    EduStartDatePickListener(PersonEduModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(long timemillis, boolean setToNull, boolean setToToday, int position) {
        String time = DateUtil.formatDate(timemillis);
        activity.startTimeText.setText(time);
        // Milliseconds are cut to whole seconds, so 2999 ms is stored as 2.
        activity.eduModel.setStartDate(timemillis / 1000);
    }

}
