/*
 * Applies a picked gender item to baseInfo and the gender text view. The dict id is stored as
 * gender and the Chinese name as genderTxt.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class GenderPickListener implements DicItemSelectListener {

    final PersonBaseModifyActivity activity;

    GenderPickListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // The picker must pass DictItemModel objects, or the cast throws ClassCastException.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.genderText.setText(item.getDict_chn_name());
        activity.baseInfo.setGender(value);
        activity.baseInfo.setGenderTxt(item.getDict_chn_name());
    }

}
