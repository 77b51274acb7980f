/*
 * Holds the same fields as MyIntegral plus a person's name and photo address. It shares no
 * supertype with MyIntegral, so a field change in one must be made in the other by hand.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class MyIntegralRecord implements Serializable {
    /**
     * As in MyIntegral, c_time and the split year_, month_ and day_ strings are independent values
     * with no consistency enforced.
     */
    private long c_time;
    private String day_;
    private int integral;
    private String month_;
    private String name;
    private String note;
    private String photo_url;
    private String year_;

    public long getC_time() {
        return c_time;
    }

    public void setC_time(long c_time) {
        this.c_time = c_time;
    }

    public String getDay_() {
        return day_;
    }

    public void setDay_(String day_) {
        this.day_ = day_;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getMonth_() {
        return month_;
    }

    public void setMonth_(String month_) {
        this.month_ = month_;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getYear_() {
        return year_;
    }

    public void setYear_(String year_) {
        this.year_ = year_;
    }
}
