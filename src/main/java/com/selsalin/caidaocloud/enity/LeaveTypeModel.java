/*
 * Describes the settings of a leave type, built either through setters or in one step by
 * generateLeaveMode. The factory fills seven of the eight fields by calling the setters in turn,
 * leaving isContinulyCount at false until setIsContinulyCount is called.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class LeaveTypeModel implements Serializable {
    private int acctTimeType;
    private String fileupdNoticeContent;
    private boolean isContinulyCount;
    private boolean isFileupdNotice;
    private String leaveName;
    private int leaveType;
    private float roundTimeUnit;
    private int timescale;

    /**
     * Arguments pass straight through with no validation; generateLeaveMode(name, 0.5f, 1, 3, 2,
     * null, false) yields getRoundTimeUnit() 0.5, getAcctTimeType() 1, getLeaveType() 3,
     * getTimescale() 2 and a null notice text. acctTimeType, leaveType and timescale are three
     * adjacent ints, so passing them in the wrong order still compiles.
     */
    public static LeaveTypeModel generateLeaveMode(String leaveName, float roundTimeUnit, int acctTimeType, int leaveType, int timescale, String fileupdNoticeContent, boolean isFileupdNotice){
        LeaveTypeModel model = new LeaveTypeModel();
        model.setLeaveName(leaveName);
        model.setRoundTimeUnit(roundTimeUnit);
        model.setAcctTimeType(acctTimeType);
        model.setLeaveType(leaveType);
        model.setTimescale(timescale);
        model.setFileupdNoticeContent(fileupdNoticeContent);
        model.setIsFileupdNotice(isFileupdNotice);
        return model;
    }

    public int getAcctTimeType() {
        return acctTimeType;
    }

    public String getFileupdNoticeContent() {
        return fileupdNoticeContent;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public int getLeaveType() {
        return leaveType;
    }

    public float getRoundTimeUnit() {
        return roundTimeUnit;
    }

    public int getTimescale() {
        return timescale;
    }

    public boolean isContinulyCount() {
        return isContinulyCount;
    }

    public boolean isFileupdNotice() {
        return isFileupdNotice;
    }

    public void setAcctTimeType(int acctTimeType) {
        this.acctTimeType = acctTimeType;
    }

    public void setFileupdNoticeContent(String fileupdNoticeContent) {
        this.fileupdNoticeContent = fileupdNoticeContent;
    }

    public void setIsContinulyCount(boolean continulyCount) {
        isContinulyCount = continulyCount;
    }

    public void setIsFileupdNotice(boolean fileupdNotice) {
        isFileupdNotice = fileupdNotice;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public void setLeaveType(int leaveType) {
        this.leaveType = leaveType;
    }

    public void setRoundTimeUnit(float roundTimeUnit) {
        this.roundTimeUnit = roundTimeUnit;
    }

    public void setTimescale(int timescale) {
        this.timescale = timescale;
    }
}
