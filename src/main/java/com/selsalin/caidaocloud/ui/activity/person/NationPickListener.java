/*
 * Applies a picked nation item to baseInfo and the nation text view. The Chinese name is stored as
 * nationTxt and the dict id as nation.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class NationPickListener implements DicItemSelectListener {

    final PersonBaseModifyActivity activity;

    NationPickListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // The picker must supply DictItemModel objects; other types fail the cast.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.nationText.setText(item.getDict_chn_name());
        activity.baseInfo.setNationTxt(item.getDict_chn_name());
        activity.baseInfo.setNation(value);
    }

}
