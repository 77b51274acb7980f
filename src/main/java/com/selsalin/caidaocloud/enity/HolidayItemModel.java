/*
 * Holds one holiday entry as a serializable data holder: four fields, each read and written only
 * through its own getter and setter, with no validation and no derived values.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class HolidayItemModel implements Serializable {
    private String calendaricon;
    /**
     * Stays 0 until setHolidayid is called, because int fields default to zero, so a zero id
     * cannot be told apart from one that was never set.
     */
    private int holidayid;
    private String holidayname;
    private int holidaytime;

    public String getCalendaricon() {
        return calendaricon;
    }

    public int getHolidayid() {
        return holidayid;
    }

    public String getHolidayname() {
        return holidayname;
    }

    public int getHolidaytime() {
        return holidaytime;
    }

    public void setCalendaricon(String calendaricon) {
        this.calendaricon = calendaricon;
    }

    public void setHolidayid(int holidayid) {
        this.holidayid = holidayid;
    }

    public void setHolidayname(String holidayname) {
        this.holidayname = holidayname;
    }

    public void setHolidaytime(int holidaytime) {
        this.holidaytime = holidaytime;
    }
}
