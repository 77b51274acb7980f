/*
 * Applies the offer type chosen in the dictionary picker: its value becomes compensateValue and
 * its text fills the offer label.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.enity.WorkOfferType;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class ApplyWorkOfferTypeSelectListener implements DicItemSelectListener {
    private final ApplyWorkActivity activity;

    ApplyWorkOfferTypeSelectListener(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int index, Object item) {
        // The index is ignored; the item must be a WorkOfferType, or this cast throws.
        WorkOfferType offerType = (WorkOfferType) item;
        activity.compensateValue = offerType.getValue();
        activity.offerText.setText(offerType.getText());
    }
}
