/*
 * Pairs a year and month, both held as Strings, with an orgid; the three fields have plain getters
 * and setters and start null.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class BonusTimeModel implements Serializable{
    private String year;
    private String month;
    private String orgid;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }
}
