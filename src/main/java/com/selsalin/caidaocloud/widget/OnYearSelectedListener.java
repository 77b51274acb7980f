package com.selsalin.caidaocloud.widget;

/**
 * A listener to receive selected year
 */
public interface OnYearSelectedListener {

    /**
     * This method will be invoked when an item in the year list of the popup is selected.
     * @param year The selected year.
     */
    void onYearSelected(int year);

}
