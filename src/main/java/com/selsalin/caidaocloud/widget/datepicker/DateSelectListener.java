package com.selsalin.caidaocloud.widget.datepicker;

/**
 * Told the time picked when the picker is confirmed.
 */
public interface DateSelectListener {
    /**
     * @param millis       the time picked (the start of the day, or the start of the half day, when no time of day
     *                     is picked)
     * @param halfDay      a half day was picked (Type.CUSTOMER)
     * @param exactTime    an hour and minute were picked (Type.CUSTOMER)
     * @param halfDayIndex 0 for the first half of the day (上午), 1 for the second (下午)
     */
    void onDateSelected(long millis, boolean halfDay, boolean exactTime, int halfDayIndex);
}
