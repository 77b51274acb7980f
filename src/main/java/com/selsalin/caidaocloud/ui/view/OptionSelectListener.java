/*
 * Callback that receives the value of a selected option as a string.
 */
package com.selsalin.caidaocloud.ui.view;

public interface OptionSelectListener {
    void onSelect(String optionValue);
}
