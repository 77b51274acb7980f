/*
 * Applies a record type chosen in the picker: stores it as selectedType, shows its name, and
 * reloads records for the current year and that type.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.widget.OnValueSelectedListener;

final class RecordPickerListener implements OnValueSelectedListener {

    final MyRecordActivity activity;

    RecordPickerListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(String name, String id) {
        try {
            activity.selectedType = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A non-numeric or null id falls back to type 0, so "12" gives 12 and "abc" gives 0.
            activity.selectedType = 0;
        }
        activity.typeLabel.setText(name);
        MyRecordActivity.reloadRecords(activity, activity.selectedYear, activity.selectedType);
    }
}
