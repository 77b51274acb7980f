/*
 * Applies a picked political-party item to baseInfo and the politics text view. The dict id goes
 * to politics and the Chinese name to politicsTxt.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class PoliticalPartyPickListener implements DicItemSelectListener {

    final PersonBaseModifyActivity activity;

    PoliticalPartyPickListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // The cast assumes the picker holds DictItemModel items; otherwise ClassCastException is
        // thrown.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.politicsText.setText(item.getDict_chn_name());
        activity.baseInfo.setPolitics(value);
        activity.baseInfo.setPoliticsTxt(item.getDict_chn_name());
    }

}
