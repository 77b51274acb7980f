package com.selsalin.caidaocloud.widget;

/**
 * A listener to receive selected value.
 */
public interface OnValueSelectedListener {

    /**
     * This method will be invoked when an item in the filter popup is selected.
     * @param text The selected text.
     * @param value The selected value.
     */
    void onSelected(String text, String value);

}
