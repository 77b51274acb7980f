/*
 * Applies a picked marital-status item to baseInfo and to the marriage text view. The dict id is
 * stored as marriage and the Chinese name as marriageTxt.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class MarriageStatusPickListener implements DicItemSelectListener {

    final PersonBaseModifyActivity activity;

    MarriageStatusPickListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // The cast requires DictItemModel items, so any other type throws ClassCastException.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.marriageText.setText(item.getDict_chn_name());
        activity.baseInfo.setMarriage(value);
        activity.baseInfo.setMarriageTxt(item.getDict_chn_name());
    }

}
