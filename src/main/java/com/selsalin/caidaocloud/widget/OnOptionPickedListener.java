package com.selsalin.caidaocloud.widget;

/**
 * pick result callback
 */

public interface OnOptionPickedListener {
    /**
     * text holds the comma-joined display texts and value the comma-joined selected values, both
     * in selection order.
     */
    void onPicked(String text, String value);
}
