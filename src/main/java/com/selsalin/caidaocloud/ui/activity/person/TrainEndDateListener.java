/*
 * Writes a date chosen in the end date picker of PersonTrainModifyActivity into the train model,
 * in seconds, and into endDateText as formatted text. The picker's flags and index are ignored.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.datepicker.DateSelectListener;

final class TrainEndDateListener implements DateSelectListener {
    final PersonTrainModifyActivity activity;

    TrainEndDateListener(PersonTrainModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onDateSelected(long currentTimeMillis, boolean endOfADay, boolean afterToday, int index) {
        String dateStr = DateUtil.formatDate(currentTimeMillis);
        // Integer division drops the leftover milliseconds, so 1500 ms is stored as 1 second.
        activity.train.setEndDate(currentTimeMillis / 1000L);
        activity.endDateText.setText(dateStr);
    }
}
