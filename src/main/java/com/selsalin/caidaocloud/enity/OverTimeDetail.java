/*
 * Holds one overtime record: ids, approval status, start and end times, duration text,
 * compensation type and value, reasons and a limit warning. All accessors pass values straight
 * through; compensateValue is the only field given a starting value other than Java's default.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class OverTimeDetail implements Serializable {
    /**
     * approveStatus is a numeric code and statusName a separate String; setting one leaves the
     * other unchanged.
     */
    private int approveStatus;
    /**
     * compensateType is a String and compensateValue an int; the two are set independently.
     */
    private String compensateType;
    /**
     * Starts at -1 instead of 0, so a reader can tell a value that was never set from an explicit
     * 0; setCompensateValue(0) overwrites the -1.
     */
    private int compensateValue=-1;
    private String duration;
    private int empid;
    /**
     * endtime and starttime are separate longs and duration is a String; nothing here derives
     * duration from them or checks that endtime is not before starttime.
     */
    private long endtime;
    private String files;
    private String otId;
    private String otlimitWarn;
    private String reason;
    private String revokeReason;
    private long starttime;
    private String statusName;

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getCompensateType() {
        return compensateType;
    }

    public int getCompensateValue() {
        return compensateValue;
    }

    public String getDuration() {
        return duration;
    }

    public int getEmpid() {
        return empid;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getFiles() {
        return files;
    }

    public String getOtId() {
        return otId;
    }

    public String getOtlimitWarn() {
        return otlimitWarn;
    }

    public String getReason() {
        return reason;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public long getStarttime() {
        return starttime;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setCompensateType(String compensateType) {
        this.compensateType = compensateType;
    }

    public void setCompensateValue(int compensateValue) {
        this.compensateValue = compensateValue;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setOtId(String otId) {
        this.otId = otId;
    }

    public void setOtlimitWarn(String otlimitWarn) {
        this.otlimitWarn = otlimitWarn;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRevokeReason(String revokeReason) {
        this.revokeReason = revokeReason;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
