/*
 * Holds one holiday detail entry: an int hdate and a datetype string, each with a plain getter and
 * setter and no checks.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class HolidayDetailModel implements Serializable {
    private int hdate;
    private String datetype;

    public String getDatetype() {
        return datetype;
    }

    public int getHdate() {
        return hdate;
    }

    public void setDatetype(String datetype) {
        this.datetype = datetype;
    }

    public void setHdate(int hdate) {
        this.hdate = hdate;
    }
}
