/*
 * Applies a picked dictionary item to the family member being edited. The Chinese name goes to the
 * text view and relationshipTxt, and the dict id goes to relationship.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class FamilyRelationshipPickListener implements DicItemSelectListener {

    final PersonFamilyModifyActivity activity;

    FamilyRelationshipPickListener(PersonFamilyModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // The cast assumes DictItemModel entries; any other object throws ClassCastException.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.relationshipText.setText(item.getDict_chn_name());
        activity.familyModel.setRelationship(value);
        activity.familyModel.setRelationshipTxt(item.getDict_chn_name());
    }

}
