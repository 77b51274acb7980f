/*
 * Applies an item chosen in a dictionary picker of PersonLanguageModifyActivity to the Lo fields.
 * The item's Chinese name goes to ioText and to the model's Lo text, and its dict id goes to the
 * model's Lo value.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class LoItemSelectListener implements DicItemSelectListener {
    final PersonLanguageModifyActivity activity;

    LoItemSelectListener(PersonLanguageModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onDicItemSelect(int position, Object dicItemModelObj) {
        // The picker passes an Object, so anything other than a DictItemModel throws here.
        DictItemModel dicItemModel = (DictItemModel) dicItemModelObj;
        int dict_id = dicItemModel.getDict_id();
        activity.ioText.setText(dicItemModel.getDict_chn_name());
        activity.model.setLo(dict_id);
        activity.model.setLoTxt(dicItemModel.getDict_chn_name());
    }
}
