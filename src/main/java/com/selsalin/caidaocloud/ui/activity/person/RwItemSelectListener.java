/*
 * Applies an item chosen in a dictionary picker of PersonLanguageModifyActivity to the Rw fields.
 * The item's Chinese name goes to rwText and to the model's Rw text, and its dict id goes to the
 * model's Rw value.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class RwItemSelectListener implements DicItemSelectListener {
    final PersonLanguageModifyActivity activity;

    RwItemSelectListener(PersonLanguageModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onDicItemSelect(int position, Object dicItemModelObj) {
        // The picker passes an Object, so anything other than a DictItemModel throws here.
        DictItemModel dicItemModel = (DictItemModel) dicItemModelObj;
        int dict_id = dicItemModel.getDict_id();
        activity.rwText.setText(dicItemModel.getDict_chn_name());
        activity.model.setRw(dict_id);
        activity.model.setRwTxt(dicItemModel.getDict_chn_name());
    }
}
