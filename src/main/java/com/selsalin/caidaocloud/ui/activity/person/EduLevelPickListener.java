/*
 * Applies a picked education-level item to eduModel and the level text view. The Chinese name is
 * the display text and the dict id is the stored value.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class EduLevelPickListener implements DicItemSelectListener {

    final PersonEduModifyActivity activity;

    EduLevelPickListener(PersonEduModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // The cast requires DictItemModel items from the picker; other types throw
        // ClassCastException.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.eduLevelText.setText(item.getDict_chn_name());
        activity.eduModel.setEduLevelTxt(item.getDict_chn_name());
        activity.eduModel.setEduLevel(value);
    }

}
