/*
 * Carries one attendance record flagged as abnormal, with its normal and registered address, date,
 * reason and result. The getters smooth over missing data: a missing normal address or date comes
 * back empty, a missing registered address falls back to the normal address, and a missing sign
 * time is built from the registration timestamp.
 */
package com.selsalin.caidaocloud.enity;

import com.selsalin.caidaocloud.util.DateUtil;

import java.io.Serializable;

public class AbnormalAttendanceModel implements Serializable {
    /**
     * Starts empty so getRegAddr has a non-null fallback, unless setNormalAddr(null) is called.
     */
    private String normalAddr = "";
    private String normalDate;
    private String reason;
    private String recordId;
    private String regAddr;
    private long regDateTime;
    private int registerType;
    private String resultDesc;
    private int resultType;
    private String signTime;

    public String getNormalAddr() {
        return (normalAddr == null) ? "" : normalAddr;
    }

    public String getNormalDate() {
        return (normalDate) == null ? "" : normalDate;
    }

    public String getReason() {
        return reason;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRegAddr() {
        // Falls back to the raw normalAddr field. getNormalAddr would turn null into "", but this
        // read does not, so a null normalAddr comes back as null.
        return (regAddr == null) ? normalAddr : regAddr;
    }

    public long getRegDateTime() {
        return regDateTime;
    }

    public int getRegisterType() {
        return registerType;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public int getResultType() {
        return resultType;
    }

    public String getSignTime() {
        if (signTime == null)
            signTime = DateUtil.formatWithPattern(regDateTime*1000, "yyyy-MM-dd");
        return signTime;
    }

    public void setNormalAddr(String normalAddr) {
        this.normalAddr = normalAddr;
    }

    public void setNormalDate(String normalDate) {
        this.normalDate = normalDate;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public void setRegDateTime(long regDateTime) {
        this.regDateTime = regDateTime;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }
}
