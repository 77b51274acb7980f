/*
 * Applies a picked option to baseInfo and the country text view. Unlike the dictionary pickers, it
 * reads an OptionItemModel, whose text is shown and whose string value is stored.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;

final class NationalityPickListener implements DicItemSelectListener {

    final PersonBaseModifyActivity activity;

    NationalityPickListener(PersonBaseModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDicItemSelect(int position, Object o) {
        OptionItemModel item = (OptionItemModel) o;
        // Despite its name, label holds the option's value, not its display text; the value goes
        // to nationality.
        String label = item.getValue();
        activity.countryText.setText(item.getText());
        activity.baseInfo.setNationality(label);
        activity.baseInfo.setNationalityTxt(item.getText());
    }

}
