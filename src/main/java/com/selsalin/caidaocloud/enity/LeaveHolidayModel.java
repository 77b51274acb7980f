/*
 * Holds one leave record as a flat serializable bean: ids, status codes, location codes with their
 * display texts, timing values, reason texts and a list of TimeModel periods. Every accessor reads
 * or writes one field with no checks, so keeping related fields in step, such as a code and its
 * _txt label, is the sender's job. Default serialization walks the timePeriod list, so its
 * TimeModel elements must themselves be serializable for the object to serialize.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class LeaveHolidayModel implements Serializable {
    private int acctTimeType;
    private int approveStatus;
    /**
     * city, county and province each keep a numeric code beside a _txt string; the two are set
     * separately and nothing ties them together.
     */
    private int city;
    private String city_txt;
    private int county;
    private String county_txt;
    private long crttime;
    private String duration;
    private int empid;
    private String files;
    private String flows;
    /**
     * A String while empid is an int, so code that looks records up by it must compare with
     * equals, not ==.
     */
    private String leaveId;
    private String leaveName;
    /**
     * A String here, whereas leaveTypeDef beside it and LeaveTypeModel.leaveType are ints;
     * converting between them is left to callers.
     */
    private String leaveType;
    private int leaveTypeDef;   //休假类型定义
    private int province;
    private String province_txt;
    private String reason;
    private String revokeReason;
    /**
     * A float, and binary floating point cannot hold values such as 0.1 exactly, so compare it
     * with a tolerance rather than ==.
     */
    private float roundTimeUnit;
    private String span;
    private String statusName;
    private int timescale;
    /**
     * Null until set; the setter stores the caller's list reference and the getter returns it, so
     * changes made through either show up in this object.
     */
    private List<TimeModel> timePeriod;
    private String fileupdNoticeContent;
    /**
     * Read with isFileupdNotice() and written with setIsFileupdNotice(); it defaults to false, and
     * fileupdNoticeContent is stored separately whatever this flag holds.
     */
    private boolean isFileupdNotice;
    public int getAcctTimeType() {
        return acctTimeType;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public int getCity() {
        return city;
    }

    public String getCity_txt() {
        return city_txt;
    }

    public int getCounty() {
        return county;
    }

    public String getCounty_txt() {
        return county_txt;
    }

    public long getCrttime() {
        return crttime;
    }

    public String getDuration() {
        return duration;
    }

    public int getEmpid() {
        return empid;
    }

    public String getFiles() {
        return files;
    }

    public String getFlows() {
        return flows;
    }

    public String getLeaveId() {
        return leaveId;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public int getLeaveTypeDef() {
        return leaveTypeDef;
    }

    public int getProvince() {
        return province;
    }

    public String getProvince_txt() {
        return province_txt;
    }

    public String getReason() {
        return reason;
    }

    public String getRevokeReason() {
        return revokeReason;
    }

    public float getRoundTimeUnit() {
        return roundTimeUnit;
    }

    public String getSpan() {
        return span;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTimescale() {
        return timescale;
    }

    public List<TimeModel> getTimePeriod() {
        return timePeriod;
    }

    public String getFileupdNoticeContent() {
        return fileupdNoticeContent;
    }

    public boolean isFileupdNotice() {
        return isFileupdNotice;
    }

    public void setAcctTimeType(int acctTimeType) {
        this.acctTimeType = acctTimeType;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCity_txt(String city_txt) {
        this.city_txt = city_txt;
    }

    public void setCounty(int county) {
        this.county = county;
    }

    public void setCounty_txt(String county_txt) {
        this.county_txt = county_txt;
    }

    public void setCrttime(long crttime) {
        this.crttime = crttime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public void setFlows(String flows) {
        this.flows = flows;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setLeaveTypeDef(int leaveTypeDef) {
        this.leaveTypeDef = leaveTypeDef;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setProvince_txt(String province_txt) {
        this.province_txt = province_txt;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRevokeReason(String revokeReason) {
        this.revokeReason = revokeReason;
    }

    public void setRoundTimeUnit(float roundTimeUnit) {
        this.roundTimeUnit = roundTimeUnit;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTimescale(int timescale) {
        this.timescale = timescale;
    }

    public void setTimePeriod(List<TimeModel> timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setFileupdNoticeContent(String fileupdNoticeContent) {
        this.fileupdNoticeContent = fileupdNoticeContent;
    }

    /**
     * Assigns without this. because the parameter name fileupdNotice differs from the field;
     * renaming the parameter to match the field would need this. to avoid assigning the parameter
     * to itself.
     */
    public void setIsFileupdNotice(boolean fileupdNotice) {
        isFileupdNotice = fileupdNotice;
    }
}
