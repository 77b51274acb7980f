/*
 * Receives the finished city pick once a district is chosen.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import com.selsalin.caidaocloud.widget.datepicker.data.source.PickCityResult;

public interface CityResultCallback {
    void onCityPicked(PickCityResult result);
}
