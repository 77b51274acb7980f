/*
 * Wheel adapter for the bonus shop picker. Each row shows getShortname of the BonusShopModel at
 * that position in the owning fragment's items.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import android.content.Context;

import com.selsalin.caidaocloud.enity.BonusShopModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;

import java.util.List;

final class BonusShopAdapter extends PickerAdapter {
    final BonusShopPickerFragment picker;

    public BonusShopAdapter(BonusShopPickerFragment picker, Context context, List<BonusShopModel> items) {
        super(context, items);
        this.picker = picker;
    }

    @Override
    public final CharSequence getItemText(int position) {
        return ((BonusShopModel) picker.items.get(position)).getShortname();
    }
}
