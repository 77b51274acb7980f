/*
 * Applies the year and month chosen in the picker to IntegralRecordFragment. It stores them,
 * rewrites the year label, resets paging, and reloads both the totals and the first page of
 * records.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.qingyue.cloud.R;
import com.selsalin.caidaocloud.widget.datepicker.TimeSelectListener;

//Local Date Picker Listener
final class DatePickedListener implements TimeSelectListener {
    final IntegralRecordFragment fragment;

    DatePickedListener(IntegralRecordFragment integralRecordFragment) {
        fragment = integralRecordFragment;
    }

    // A month of 0 means the whole year
    @Override
    public final void onTimeSelected(int selectedYear, int selectedMonth) {
        fragment.year = String.valueOf(selectedYear);
        // A null month is passed to both loads, which requests the whole year.
        fragment.month = selectedMonth == 0 ? null : String.valueOf(selectedMonth);
        fragment.yearText.setText(fragment.year + fragment.getResources().getString(R.string.common_label_year) + (selectedMonth == 0 ? "" : (fragment.month + fragment.getResources().getString(R.string.common_label_month))));
        // Must come before loadRecords, because that call sends currentPage with the request.
        fragment.currentPage = 1;
        fragment.loadTotals(fragment.year, fragment.month);
        fragment.loadRecords(fragment.year, fragment.month, true);
    }
}
