/*
 * Takes the city chosen in the picker, keeps it on the activity as pickedCity, and writes its
 * address text into addressView.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.widget.datepicker.CityResultCallback;
import com.selsalin.caidaocloud.widget.datepicker.data.source.PickCityResult;

final class ApplyTravelCityPickCallback implements CityResultCallback {
    private final ApplyTravelActivity activity;

    ApplyTravelCityPickCallback(ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCityPicked(PickCityResult date) {
        // A null result changes nothing, so the earlier pickedCity and its text stay.
        if (date != null) {
            activity.pickedCity = date;
            activity.addressView.setText(activity.pickedCity.getPickAddressText());
        }
    }
}
