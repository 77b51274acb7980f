/*
 * Bundles several totals and a time unit into one serializable result; every value is a String, so
 * formatting and parsing are left to whoever fills or reads it.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class IndexFlowResult implements Serializable {
    private String otTotal;
    private String regExpTotal;
    private String remaintime;
    /**
     * Stored apart from remaintime and totaltime; nothing here checks that the unit matches how
     * those two strings were written.
     */
    private String timeunit;
    private String totaltime;

    public String getOtTotal() {
        return otTotal;
    }

    public String getRegExpTotal() {
        return regExpTotal;
    }

    public String getRemaintime() {
        return remaintime;
    }

    public String getTimeunit() {
        return timeunit;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public void setOtTotal(String otTotal) {
        this.otTotal = otTotal;
    }

    public void setRegExpTotal(String regExpTotal) {
        this.regExpTotal = regExpTotal;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public void setTimeunit(String timeunit) {
        this.timeunit = timeunit;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }
}
