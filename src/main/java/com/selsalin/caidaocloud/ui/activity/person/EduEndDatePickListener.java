/*
 * Shows a picked education end date in the form and saves it on eduModel. The null, today and
 * position arguments are unused.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;

final class EduEndDatePickListener implements DatePicker.DateSelectListener {

    final PersonEduModifyActivity activity;

    EduEndDatePickListener(PersonEduModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSelected(long timemillis, boolean setToNull, boolean setToToday, int position) {
        String time = DateUtil.formatDate(timemillis);
        activity.endTimeText.setText(time);
        // The value is stored in seconds by integer division, e.g. 86400000 ms becomes 86400.
        activity.eduModel.setEndDate(timemillis / 1000);
    }

}
