/*
 * Applies a year chosen in the year filter and reloads records for that year together with the
 * current selectedType.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.widget.OnYearSelectedListener;
import com.qingyue.cloud.R;

final class RecordYearSelectedListener implements OnYearSelectedListener {

    final MyRecordActivity activity;

    RecordYearSelectedListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onYearSelected(int year) {
        activity.selectedYear = year;
        // Year 0 shows the all-time label; any other year shows the number followed by the common
        // year label string.
        activity.timeLabel.setText(year == 0 ? activity.getResources().getString(R.string.my_record_all_time) : year + activity.getResources().getString(R.string.common_label_year));
        MyRecordActivity.reloadRecords(activity, activity.selectedYear, activity.selectedType);
    }
}
