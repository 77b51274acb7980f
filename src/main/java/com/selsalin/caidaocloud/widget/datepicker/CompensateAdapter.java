/*
 * Wheel adapter for the compensation picker. Each row shows getText of the WorkOfferType at that
 * position in the owning fragment's items.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.content.Context;

import com.selsalin.caidaocloud.enity.WorkOfferType;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.List;

final class CompensateAdapter extends PickerAdapter {
    final CompensatePickerFragment picker;

    public CompensateAdapter(CompensatePickerFragment picker, Context context, List<WorkOfferType> items) {
        super(context, items);
        this.picker = picker;
    }

    @Override
    public final CharSequence getItemText(int position) {
        return ((WorkOfferType)picker.items.get(position)).getText();
    }
}
