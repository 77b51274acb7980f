/*
 * Writes a date chosen in the start date picker of PersonWorkModifyActivity into startDateText as
 * formatted text and into workModel in seconds. The picker's flags and type are ignored.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DateSelectListener;

final class WorkStartDateListener implements DateSelectListener {
    final PersonWorkModifyActivity activity;

    WorkStartDateListener(PersonWorkModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onDateSelected(long currentTimeMillis, boolean isEnd, boolean afterToday, int type) {
        String startDateStr = DateUtil.formatDate(currentTimeMillis);
        activity.startDateText.setText(startDateStr);
        // Integer division drops the leftover milliseconds, so 2999 ms is stored as 2 seconds.
        activity.workModel.setStartDate(currentTimeMillis / 1000L);
    }
}
