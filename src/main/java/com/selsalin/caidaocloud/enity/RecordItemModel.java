/*
 * Holds one change record: a type code and name, a creation time, a start and end value and a
 * remark. All three time values are raw longs with no conversion here, and the getters and setters
 * only copy values in and out.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class RecordItemModel implements Serializable {

    private String changeTypeName;
    private long crttime;
    private long endDate;
    private String rmk;
    /**
     * The field and its accessors keep the startData spelling, so any mapping by property name has
     * to use startData.
     */
    private long startData;
    private int type;


    public String getChangeTypeName() {
        return changeTypeName;
    }


    public long getCrttime() {
        return crttime;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getRmk() {
        return rmk;
    }

    public long getStartData() {
        return startData;
    }

    public int getType() {
        return type;
    }

    public void setChangeTypeName(String changeTypeName) {
        this.changeTypeName = changeTypeName;
    }

    public void setCrttime(long crttime) {
        this.crttime = crttime;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setRmk(String rmk) {
        this.rmk = rmk;
    }

    public void setStartData(long startData) {
        this.startData = startData;
    }

    public void setType(int type) {
        this.type = type;
    }
}
