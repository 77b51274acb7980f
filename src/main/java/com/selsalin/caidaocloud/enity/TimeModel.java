/*
 * Holds one leave time slot. It stores start and end as text, the shalfday and ehalfday values, a
 * period number and the leave time id. Nothing here parses or checks the strings, so their format
 * is whatever the sender provides. The int fields read 0 when never set.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class TimeModel implements Serializable {
    private String ehalfday;
    private String endtime;
    private int leaveTimeId;
    private int period;
    private String shalfday;
    private String starttime;

    public String getEhalfday() {
        return ehalfday;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getLeaveTimeId() {
        return leaveTimeId;
    }

    public int getPeriod() {
        return period;
    }

    public String getShalfday() {
        return shalfday;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setEhalfday(String ehalfday) {
        this.ehalfday = ehalfday;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setLeaveTimeId(int leaveTimeId) {
        this.leaveTimeId = leaveTimeId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setShalfday(String shalfday) {
        this.shalfday = shalfday;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
