/*
 * Plain holder of a date picker's settings: the wheels shown (Type.ALL unless set), the listener
 * told on confirm, the start time, the range, the minute step and the theme. Fields are public and
 * read directly, and nothing here checks them.
 */
package com.selsalin.caidaocloud.widget.datepicker.config;

import com.selsalin.caidaocloud.widget.datepicker.DateSelectListener;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;

/**
 * What a date picker shows and whom it tells, as {@link com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder}
 * sets it up.
 */
public class PickerConfig {
    public Type type = Type.ALL;
    public DateSelectListener listener;
    /** The time shown first; 0 means now. */
    public long currentMillis;
    /** The range that can be picked; 0 means the default range. */
    public long minMillis;
    public long maxMillis;
    /** Step of the minute wheel. */
    public int minuteInterval = 1;
    public PickerTheme theme = new PickerTheme();
}
