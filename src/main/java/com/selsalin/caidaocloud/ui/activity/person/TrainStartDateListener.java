/*
 * Writes a date chosen in the start date picker of PersonTrainModifyActivity into the train model,
 * in seconds, and into startDateText as formatted text. The picker's flags and index are ignored.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DateSelectListener;

final class TrainStartDateListener implements DateSelectListener {
    final PersonTrainModifyActivity activity;

    TrainStartDateListener(PersonTrainModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onDateSelected(long currentTimeMillis, boolean endOfADay, boolean afterToday, int index) {
        String dateStr = DateUtil.formatDate(currentTimeMillis);
        // Integer division drops the leftover milliseconds, so 2999 ms is stored as 2 seconds.
        activity.train.setStartDate(currentTimeMillis / 1000L);
        activity.startDateText.setText(dateStr);
    }
}
