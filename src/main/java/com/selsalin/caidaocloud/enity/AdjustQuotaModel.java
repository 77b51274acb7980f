/*
 * Holds one quota adjustment row: an end time, the quota, used, remaining and invalid amounts, and
 * a time type code. All amounts are kept as strings, so any arithmetic needs parsing first;
 * timeType is an int that reads 0 until set.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class AdjustQuotaModel implements Serializable {
    /**
     * endTime is a string, not a long timestamp like the times in the other models.
     */
    private String endTime;
    private String invalidQuota;
    private String quotaDay;
    private String quotaSurplus;
    private String quotaUsed;
    private int timeType;

    public String getEndTime() {
        return endTime;
    }

    public String getInvalidQuota() {
        return invalidQuota;
    }

    public String getQuotaDay() {
        return quotaDay;
    }

    public String getQuotaSurplus() {
        return quotaSurplus;
    }

    public String getQuotaUsed() {
        return quotaUsed;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInvalidQuota(String invalidQuota) {
        this.invalidQuota = invalidQuota;
    }

    public void setQuotaDay(String quotaDay) {
        this.quotaDay = quotaDay;
    }

    public void setQuotaSurplus(String quotaSurplus) {
        this.quotaSurplus = quotaSurplus;
    }

    public void setQuotaUsed(String quotaUsed) {
        this.quotaUsed = quotaUsed;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }
}
