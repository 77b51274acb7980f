/*
 * Holds one attendance day row: date text, shift name, a date type code, an attendance detail id,
 * the sign-in address and start and end times. Plain accessors read and write each field, with
 * nothing derived or checked.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class WorkItemModel implements Serializable {
    /**
     * Kept as a String while startTime and endTime are longs, so nothing here ties the times to
     * this date.
     */
    private String workDate;//签到日期
    private String shiftDefName;//班次
    /**
     * Raw int with no named values in this class; it is 0 when unset.
     */
    private int dateType;//日期类型
    private int worktimeDetailId;//考勤ID
    private String addr;//签到地址
    private long startTime;//上班时间
    private long endTime;//下班时间

    public String getAddr() {
        return addr;
    }

    public int getDateType() {
        return dateType;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getShiftDefName() {
        return shiftDefName;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getWorkDate() {
        return workDate;
    }

    public int getWorktimeDetailId() {
        return worktimeDetailId;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setShiftDefName(String shiftDefName) {
        this.shiftDefName = shiftDefName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public void setWorktimeDetailId(int worktimeDetailId) {
        this.worktimeDetailId = worktimeDetailId;
    }
}
