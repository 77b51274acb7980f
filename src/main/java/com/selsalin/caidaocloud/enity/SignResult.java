/*
 * Holds the outcome of one sign action. It stores the record id and time, the expected date and
 * address, the actual address, the type, a list of reasons, two flags and an optional form id. The
 * three filling constructors set growing prefixes of the fields. The shortest leaves isRegExpApply
 * false and form_data_id null. None of them sets isError, which changes only through setIsError.
 * The no-argument constructor leaves every field at its default, to be filled through the setters.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

/**
 * 打卡结果
 */
public class SignResult implements Serializable {

    private int      recordId;
    private long     regTime;
    private String   normalDate;
    private String   normalAddr;
    private String   regAddr;
    private int      registerType;
    /**
     * The reason list is stored by reference and never copied, so later edits by the caller show
     * up here.
     */
    private List<String> reason;
    private boolean  isError;
    private boolean isRegExpApply;
    private String form_data_id;

    public SignResult() {
    }

    /**
     * The parameters put registerType before regAddr, unlike the field order, so callers passing
     * values by position must follow this signature.
     */
    public SignResult(int recordId, long regTime, String normalDate, String normalAddr, int registerType, String regAddr, List<String> reason) {
        this.recordId = recordId;
        this.regTime = regTime;
        this.normalDate = normalDate;
        this.normalAddr = normalAddr;
        this.registerType = registerType;
        this.regAddr = regAddr;
        this.reason = reason;
    }

    /**
     * Same as the seven-argument form, but it also sets isRegExpApply.
     */
    public SignResult(int recordId, long regTime, String normalDate, String normalAddr, int registerType, String regAddr, List<String> reason, boolean isRegExpApply) {
        this.recordId = recordId;
        this.regTime = regTime;
        this.normalDate = normalDate;
        this.normalAddr = normalAddr;
        this.registerType = registerType;
        this.regAddr = regAddr;
        this.reason = reason;
        this.isRegExpApply = isRegExpApply;
    }

    /**
     * Also sets form_data_id; this is the only constructor that does.
     */
    public SignResult(int recordId, long regTime, String normalDate, String normalAddr, int registerType, String regAddr, List<String> reason, boolean isRegExpApply, String form_data_id) {
        this.recordId = recordId;
        this.regTime = regTime;
        this.normalDate = normalDate;
        this.normalAddr = normalAddr;
        this.registerType = registerType;
        this.regAddr = regAddr;
        this.reason = reason;
        this.isRegExpApply = isRegExpApply;
        this.form_data_id = form_data_id;
    }

    public String getForm_data_id() {
        return form_data_id;
    }

    public String getNormalAddr() {
        return normalAddr;
    }

    public String getNormalDate() {
        return normalDate;
    }

    public List<String> getReason() {
        return reason;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public long getRegTime() {
        return regTime;
    }

    public int getRegisterType() {
        return registerType;
    }

    public boolean isError() {
        return isError;
    }

    public boolean isRegExpApply() {
        return isRegExpApply;
    }

    public void setForm_data_id(String form_data_id) {
        this.form_data_id = form_data_id;
    }

    /**
     * Writes the same flag that isError reads, despite the differing names.
     */
    public void setIsError(boolean error) {
        isError = error;
    }

    /**
     * This setter and setRegExpApply both assign isRegExpApply and behave the same, so either one
     * may be used.
     */
    public void setIsRegExpApply(boolean isRegExpApply) {
        this.isRegExpApply = isRegExpApply;
    }

    public void setNormalAddr(String normalAddr) {
        this.normalAddr = normalAddr;
    }

    public void setNormalDate(String normalDate) {
        this.normalDate = normalDate;
    }

    public void setReason(List<String> reason) {
        this.reason = reason;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public void setRegExpApply(boolean regExpApply) {
        isRegExpApply = regExpApply;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }
}
