/*
 * Wheel adapter for the business trip picker. Each row shows getLeaveName of the LeaveTypeModel at
 * that position in the owning fragment's items.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.content.Context;

import com.selsalin.caidaocloud.enity.LeaveTypeModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.List;

final class BusinessTripAdapter extends PickerAdapter {
    final BusinessTripPickerFragment picker;

    public BusinessTripAdapter(BusinessTripPickerFragment picker, Context context, List<LeaveTypeModel> items) {
        super(context, items);
        this.picker = picker;
    }

    @Override
    public final CharSequence getItemText(int position) {
        return ((LeaveTypeModel)picker.items.get(position)).getLeaveName();
    }
}
