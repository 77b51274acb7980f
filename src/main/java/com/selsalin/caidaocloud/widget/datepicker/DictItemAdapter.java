/*
 * Default adapter of the base picker. Each row shows getDict_chn_name of the fragment's item at
 * that position, so items of another type fail the cast.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.content.Context;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.List;

final class DictItemAdapter extends PickerAdapter {
    final BasePickerFragment picker;

    public DictItemAdapter(BasePickerFragment picker, Context context, List items) {
        super(context, items);
        this.picker = picker;
    }

    @Override
    public final CharSequence getItemText(int position) {
        return ((DictItemModel)picker.items.get(position)).getDict_chn_name();
    }
}
