/*
 * Chooses which wheels a date picker shows; each constant names the fields of its wheels, from
 * year down to minute.
 */
package com.selsalin.caidaocloud.widget.datepicker.data;

/**
 * The wheels a date picker shows.
 */
public enum Type {
    /** Year, month and day, then a half day (上午/下午) or an hour and minute, as the picker allows. */
    CUSTOMER,
    /** Year, month, day, hour and minute. */
    ALL,
    YEAR_MONTH_DAY,
    YEAR_MONTH,
    MONTH_DAY_HOUR_MIN,
    HOURS_MINS,
    YEAR
}
