/*
 * Records a pick from the city picker's area list in the shared result. A pick at position 3
 * finishes the flow: it hands the result to the callback and closes the dialog. A pick at position
 * 1 or 2 stores that level instead and opens a tab for the next level.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.selsalin.caidaocloud.widget.datepicker.adapter.OptionPickListener;
import com.selsalin.caidaocloud.widget.datepicker.data.source.PickCityResult;

final class AreaSelectListener implements OptionPickListener {
    final CityPickerDialog picker;

    AreaSelectListener(CityPickerDialog picker) {
        this.picker = picker;
    }

    @Override
    public final void onOptionSelected(int position, OptionItemModel option) {
        // The result is created lazily, so the first pick always has somewhere to write.
        if (picker.result == null) {
            picker.result = new PickCityResult();
        }
        picker.onAreaPicked(position, option);
        if (position == 3) {
            PickCityResult pickCityResult = picker.result;
            // A district value of "0" is stored with empty text.
            String text = option.getValue().equals("0") ? "" : option.getText();
            pickCityResult.setDistrictText(text);
            picker.result.setDistrictId(option.getValue());
            if (picker.callback != null) {
                picker.callback.onCityPicked(picker.result);
            }
            picker.dismiss();
            return;
        }
        // A province pick clears the city, and any other non-final pick clears the district, so
        // stale lower levels never survive.
        if (position == 1) {
            picker.result.setProvinceId(option.getValue());
            picker.result.setProvinceText(option.getText());
            picker.result.cleanCityValue();
        } else {
            picker.result.setCityText(option.getText());
            picker.result.setCityId(option.getValue());
            picker.result.cleanDistrictValue();
        }
        picker.tabLayout.addTab(picker.tabLayout.newTab().setText("请选择"));
        // For example, a province pick at position 1 adds a tab and then selects tab 1, which
        // loads level 2 for that province.
        picker.tabLayout.postDelayed(new SelectTabRunnable(this, position), 100);
    }
}
