/*
 * Callback of a list picker: one call per tap, with the level tapped and its option model.
 */
package com.selsalin.caidaocloud.widget.datepicker.adapter;

import com.selsalin.caidaocloud.enity.OptionItemModel;

/**
 * Told which option was tapped at which level of a list picker (1 is the first level).
 */
public interface OptionPickListener {
    void onOptionSelected(int position, OptionItemModel option);
}
