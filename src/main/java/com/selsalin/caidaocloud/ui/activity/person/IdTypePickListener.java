/*
 * Applies a picked ID-type item to baseInfo and to the card-type text view. The dict id goes to
 * idType and the Chinese name to idTypeTxt.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class IdTypePickListener implements DicItemSelectListener {

    final PersonBaseModifyActivity activity;

    IdTypePickListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // Only DictItemModel items work here; any other type throws ClassCastException.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.cardTypeText.setText(item.getDict_chn_name());
        activity.baseInfo.setIdType(value);
        activity.baseInfo.setIdTypeTxt(item.getDict_chn_name());
    }

}
