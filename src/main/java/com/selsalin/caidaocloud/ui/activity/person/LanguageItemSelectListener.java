/*
 * Applies a language chosen in the dictionary picker of PersonLanguageModifyActivity. The item's
 * Chinese name goes to the on-screen label and to the model's language text, and its dict id goes
 * to the model's language field.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class LanguageItemSelectListener implements DicItemSelectListener {
    final PersonLanguageModifyActivity activity;

    LanguageItemSelectListener(PersonLanguageModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onDicItemSelect(int position, Object dicItemModelObj) {
        // The picker hands over an Object, so a value that is not a DictItemModel fails this cast.
        DictItemModel dicItemModel = (DictItemModel) dicItemModelObj;
        int dict_id = dicItemModel.getDict_id();
        activity.languageNameText.setText(dicItemModel.getDict_chn_name());
        activity.model.setLanguage(dict_id);
        activity.model.setLanguageTxt(dicItemModel.getDict_chn_name());
    }
}
