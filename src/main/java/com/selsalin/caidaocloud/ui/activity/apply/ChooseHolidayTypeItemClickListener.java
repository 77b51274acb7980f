/*
 * Marks the tapped holiday type as selectedType and highlights it in the adapter, so the confirm
 * button returns that type.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.LeaveTypeModel;

final class ChooseHolidayTypeItemClickListener implements AdapterView.OnItemClickListener {
    private final ChooseHolidayTypeActivity activity;

    ChooseHolidayTypeItemClickListener(ChooseHolidayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a null or empty list, the tap is ignored and the previous selection stays.
        if (activity.holidayTypes != null && activity.holidayTypes.size() != 0) {
            activity.selectedType = (LeaveTypeModel) activity.holidayTypes.get(position);
            activity.adapter.setSelectedType(activity.selectedType);
        }
    }
}
