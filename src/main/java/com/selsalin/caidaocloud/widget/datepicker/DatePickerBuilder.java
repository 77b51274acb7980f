/*
 * Each setter writes one field of the PickerConfig and returns this, so calls can be chained.
 * Several names for one setting (listener, current time, minute step) delegate to a single setter.
 * config, params and pickerConfig are the same object, so a change through any of them is seen by
 * all.
 */
package com.selsalin.caidaocloud.widget.datepicker;

import com.selsalin.caidaocloud.widget.datepicker.config.PickerConfig;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;

/**
 * Sets up a date picker: chained setters fill one {@link PickerConfig}, which is handed to
 * {@link DatePickerDialog#newInstance(PickerConfig)}. The config is reachable under each name the screens use.
 */
public class DatePickerBuilder {

    public final PickerConfig config = new PickerConfig();
    public final PickerConfig params = config;
    public final PickerConfig pickerConfig = config;

    public DatePickerBuilder setType(Type type) {
        config.type = type;
        return this;
    }

    public DatePickerBuilder setListener(DateSelectListener listener) {
        config.listener = listener;
        return this;
    }

    public DatePickerBuilder setDateSelectListener(DateSelectListener listener) {
        return setListener(listener);
    }

    public DatePickerBuilder setCallBack(DateSelectListener listener) {
        return setListener(listener);
    }

    public DatePickerBuilder setCallback(DateSelectListener listener) {
        return setListener(listener);
    }

    /** The time shown when the picker opens. */
    public DatePickerBuilder setCurrentMillis(long millis) {
        // 0 means the time at which the picker opens.
        config.currentMillis = millis;
        return this;
    }

    public DatePickerBuilder setCurrentTime(long millis) {
        return setCurrentMillis(millis);
    }

    public DatePickerBuilder setDefaultTime(long millis) {
        return setCurrentMillis(millis);
    }

    public DatePickerBuilder setMinMillis(long millis) {
        // A min or max of 0 or less keeps DatePicker's default bound of 100 years back or 20 years
        // ahead.
        config.minMillis = millis;
        return this;
    }

    public DatePickerBuilder setMaxMillis(long millis) {
        config.maxMillis = millis;
        return this;
    }

    /** Step of the minute wheel, in minutes. */
    public DatePickerBuilder setMinuteInterval(int minutes) {
        // Values outside 1..60 make the minute wheel step by 1.
        config.minuteInterval = minutes;
        return this;
    }

    public DatePickerBuilder setInterval(int minutes) {
        return setMinuteInterval(minutes);
    }

    public DatePickerBuilder setStepMinutes(int minutes) {
        return setMinuteInterval(minutes);
    }

    /** Row text size in sp. */
    public DatePickerBuilder setTextSize(int sp) {
        // Stored in config.theme, which the picker passes to each wheel's adapter.
        config.theme.textSize = sp;
        return this;
    }
}
