/*
 * Wheel adapter for the generic option picker. Each row shows getText of the OptionItemModel at
 * that position in the owning fragment's items.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.content.Context;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.List;

final class OptionItemAdapter extends PickerAdapter {
    final OptionPickerFragment picker;

    public OptionItemAdapter(OptionPickerFragment picker, Context context, List items) {
        super(context, items);
        this.picker = picker;
    }

    @Override
    public final CharSequence getItemText(int position) {
        return ((OptionItemModel)picker.items.get(position)).getText();
    }
}
