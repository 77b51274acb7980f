/*
 * Writes a date chosen in the end date picker of PersonWorkModifyActivity into endDateText as
 * formatted text and into workModel in seconds. The picker's flags and type are ignored.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DateSelectListener;

final class WorkEndDateListener implements DateSelectListener {
    final PersonWorkModifyActivity activity;

    WorkEndDateListener(PersonWorkModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onDateSelected(long currentTimeMillis, boolean isEnd, boolean afterToday, int type) {
        String endDateStr = DateUtil.formatDate(currentTimeMillis);
        activity.endDateText.setText(endDateStr);
        // Integer division drops the leftover milliseconds, so 1500 ms is stored as 1 second.
        activity.workModel.setEndDate(currentTimeMillis / 1000L);
    }
}
