/*
 * Plain holder of the pickers' colours as Android colour ints and a row text size, which a wheel
 * converts from sp to pixels.
 */
package com.selsalin.caidaocloud.widget.datepicker.config;

/**
 * Colours and text size of the pickers: the title bar, the rows and the chosen row.
 */
public class PickerTheme {
    public int toolbarColor = 0xFF2B7DE9;
    public int textColor = 0xFF999999;
    public int selectedTextColor = 0xFF333333;
    /** Row text size in sp. */
    public int textSize = 16;
}
