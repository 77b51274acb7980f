/*
 * Wheel adapter for the bonus period picker. Each row joins getYear, a hyphen and getMonth of the
 * BonusTimeModel at that position, using plain concatenation. Any padding must therefore come from
 * the model's own values.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.content.Context;

import com.selsalin.caidaocloud.enity.BonusTimeModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.List;

final class BonusTimeAdapter extends PickerAdapter {
    final BonusTimePickerFragment picker;

    public BonusTimeAdapter(BonusTimePickerFragment picker, Context context, List<BonusTimeModel> items) {
        super(context, items);
        this.picker = picker;
    }

    @Override
    public final CharSequence getItemText(int position) {
        BonusTimeModel model = (BonusTimeModel) picker.items.get(position);
        return model.getYear() + "-" + model.getMonth();
    }
}
