/*
 * Called with the confirmed year and month index, where 0 means the whole year.
 */
package com.selsalin.caidaocloud.widget.datepicker;

public interface TimeSelectListener {
    void onTimeSelected(int year, int month);
}
