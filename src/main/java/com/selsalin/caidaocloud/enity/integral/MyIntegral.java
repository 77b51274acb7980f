/*
 * Holds one integral entry: a long c_time, separate year, month and day strings, an int amount, a
 * note and an operation string. All of them are stored as given.
 */
package com.selsalin.caidaocloud.enity.integral;

import java.io.Serializable;

public class MyIntegral implements Serializable {
    /**
     * c_time and the separate year_, month_ and day_ strings are set independently. Nothing keeps
     * them describing the same moment.
     */
    private long c_time;
    private String day_;
    /**
     * integral is an int, while IntegralCount keeps its total as a long.
     */
    private int integral;
    private String month_;
    private String note;
    private String opt;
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

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOpt() {
        return opt;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public String getYear_() {
        return year_;
    }

    public void setYear_(String year_) {
        this.year_ = year_;
    }
}
