/*
 * Holds one sign record: expected date and address, the actual registration address and time, the
 * type, and a result code with its description. Besides the plain accessors, getSignTime derives a
 * display date from regDateTime through DateUtil.
 */
package com.selsalin.caidaocloud.enity;

import com.selsalin.caidaocloud.util.DateUtil;

import java.io.Serializable;

public class SignItemModel implements Serializable {

    private String normalAddr;
    private String normalDate;
    private String reason;
    private int    recordId;
    private String regAddr;
    private long   regDateTime;
    private int    registerType;
    private String resultDesc;
    /**
     * The int code is set separately from resultDesc, and nothing here keeps the two in step.
     */
    private int    resultType;

    public String getNormalAddr() {
        return normalAddr;
    }

    public String getNormalDate() {
        return normalDate;
    }

    public String getReason() {
        return reason;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getRegAddr() {
        return regAddr;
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

    /**
     * Multiplies by 1000 to turn the stored seconds into the milliseconds DateUtil receives; for
     * example, 86400 seconds becomes 86,400,000 ms. The pattern holds only year, month and day, so
     * the time of day is dropped despite the method name. No field backs this value, and it is
     * recomputed on each call.
     */
    public String getSignTime() {
        // regDateTime is in seconds
        return DateUtil.formatWithPattern(regDateTime * 1000L, "yyyy-MM-dd");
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

    public void setRecordId(int recordId) {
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
}
