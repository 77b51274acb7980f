/*
 * Holds the province, city and district picked in the city picker, each as an id and a name.
 * Picking a level clears the levels below it through cleanCityValue and cleanDistrictValue, and
 * getPickAddressText joins the names that are set. The result is Serializable, so it can be stored
 * in a Bundle, and clone gives a copy to edit separately.
 */
package com.selsalin.caidaocloud.widget.datepicker.data.source;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A province, city and district picked in the city picker: each with its area id and its name.
 */
public class PickCityResult implements Serializable, Cloneable {

    private String provinceId;
    private String provinceText;
    private String cityId;
    private String cityText;
    private String districtId;
    private String districtText;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceText() {
        return provinceText;
    }

    public void setProvinceText(String provinceText) {
        this.provinceText = provinceText;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityText() {
        return cityText;
    }

    public void setCityText(String cityText) {
        this.cityText = cityText;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictText() {
        return districtText;
    }

    public void setDistrictText(String districtText) {
        this.districtText = districtText;
    }

    /** Forgets the city and the district (a new province was picked). */
    public void cleanCityValue() {
        cityId = null;
        cityText = null;
        // The district is cleared too, because it belongs to the city just cleared and would
        // otherwise be stale.
        cleanDistrictValue();
    }

    /** Forgets the district (a new city was picked). */
    public void cleanDistrictValue() {
        districtId = null;
        districtText = null;
    }

    /** The names joined, as the address line shows them, e.g. 广东省深圳市南山区. */
    public String getPickAddressText() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{provinceText, cityText, districtText}) {
            // Null or empty names are skipped, so a result with only a province gives just that
            // name, and an empty result gives an empty string.
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies the six String fields; strings are immutable, so setters on the copy
        // leave this result unchanged.
        return super.clone();
    }
}
