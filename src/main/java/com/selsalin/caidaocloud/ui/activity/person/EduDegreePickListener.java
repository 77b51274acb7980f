/*
 * Applies a picked degree item to the education record. The Chinese name fills the degree text
 * view and degreeTxt, and the dict id is stored as degree.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class EduDegreePickListener implements DicItemSelectListener {

    final PersonEduModifyActivity activity;

    EduDegreePickListener(PersonEduModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // The cast fails with ClassCastException unless the picker supplies DictItemModel objects.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.degreeText.setText(item.getDict_chn_name());
        activity.eduModel.setDegreeTxt(item.getDict_chn_name());
        activity.eduModel.setDegree(value);
    }

}
