/*
 * Records one entry with a creation time, an integer amount, a note and an operation label, plus
 * year, month and day held as separate strings; every accessor is a plain pass-through.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class IntegralModel implements Serializable {

    /**
     * Kept as a long and set apart from year_, month_ and day_; nothing here derives one from the
     * others or keeps them consistent.
     */
    private long c_time;
    private String day_;
    /**
     * An int, so it may be negative; no sign or range is enforced.
     */
    private int integral;
    private String month_;
    private String note;
    private String opt;
    private String year_;

    public long getC_time() {
        return c_time;
    }

    public String getDay_() {
        return day_;
    }

    public int getIntegral() {
        return integral;
    }

    public String getMonth_() {
        return month_;
    }

    public String getNote() {
        return note;
    }

    public String getOpt() {
        return opt;
    }

    public String getYear_() {
        return year_;
    }

    public void setC_time(long c_time) {
        this.c_time = c_time;
    }

    public void setDay_(String day_) {
        this.day_ = day_;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setMonth_(String month_) {
        this.month_ = month_;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setYear_(String year_) {
        this.year_ = year_;
    }
}
