/*
 * Carries remaining, surplus and total values with a unit and a type name, all as strings, so
 * numbers arrive already formatted and no arithmetic happens here; each field has a plain getter
 * and setter.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class HolidayRemainModel implements Serializable {
    /**
     * All five fields are null until set, so readers must handle null for any value the sender
     * left out.
     */
    private String remaintime;
    private String surplus;
    private String timeunit;
    private String totaltime;
    private String typename;


    public String getRemaintime() {
        return remaintime;
    }

    public String getSurplus() {
        return surplus;
    }

    public String getTimeunit() {
        return timeunit;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public String getTypename() {
        return typename;
    }

    public void setRemaintime(String remaintime) {
        this.remaintime = remaintime;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public void setTimeunit(String timeunit) {
        this.timeunit = timeunit;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }


}
