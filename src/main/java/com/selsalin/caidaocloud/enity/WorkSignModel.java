/*
 * Holds three attendance counts for one belongDate, stored as a long, each set and read through
 * plain accessors.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class WorkSignModel implements Serializable {
    private long belongDate;
    /**
     * The three counts are independent ints; no total is derived and no negative value is rejected
     * here.
     */
    private int unHandlerCount;//待处理
    private int regCount;//补卡
    private int expCount;//异常

    public long getBelongDate() {
        return belongDate;
    }

    public int getExpCount() {
        return expCount;
    }

    public int getRegCount() {
        return regCount;
    }

    public int getUnHandlerCount() {
        return unHandlerCount;
    }

    public void setBelongDate(long belongDate) {
        this.belongDate = belongDate;
    }

    public void setExpCount(int expCount) {
        this.expCount = expCount;
    }

    public void setRegCount(int regCount) {
        this.regCount = regCount;
    }

    public void setUnHandlerCount(int unHandlerCount) {
        this.unHandlerCount = unHandlerCount;
    }
}
