/*
 * Copies a picked dictionary item onto the contact being edited. Its Chinese name goes to the
 * relationship text view and to relationshipTxt, and its dict id goes to relationship.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class ContactRelationshipPickListener implements DicItemSelectListener {

    final PersonContactModifyActivity activity;

    ContactRelationshipPickListener(PersonContactModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        // The picker must hold DictItemModel items; any other type throws ClassCastException here.
        DictItemModel item = (DictItemModel) o;
        int value = item.getDict_id();
        activity.relationshipText.setText(item.getDict_chn_name());
        activity.contact.setRelationship(value);
        activity.contact.setRelationshipTxt(item.getDict_chn_name());
    }

}
