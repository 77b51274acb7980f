/*
 * Carries the details of one leave approval, mostly as ready-made text: duration, time slot,
 * reason, leave type name, a status code and name, and two times as strings. Plain accessors read
 * and write each field; nothing here parses the text or derives one field from another.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * 请假审批详情
 */
public class WorkFlowHoliday implements Serializable {
    private String duration;//持续时间
    private String time_slot;//时间段
    private String reason;//原因
    private String leave_name;//休假类型
    /**
     * status and statusname are stored independently, so setting one leaves the other as it was.
     */
    private int status;//状态码
    private String statusname;//状态名称
    private String last_approval_time;//最后审批时间
    /**
     * Both time fields are Strings, so no format and no order between them is enforced here.
     */
    private String approvaldate;//申请时间

    public String getApprovaldate() {
        return approvaldate;
    }

    public String getDuration() {
        return duration;
    }

    public String getLast_approval_time() {
        return last_approval_time;
    }

    public String getLeave_name() {
        return leave_name;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusname() {
        return statusname;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setApprovaldate(String approvaldate) {
        this.approvaldate = approvaldate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLast_approval_time(String last_approval_time) {
        this.last_approval_time = last_approval_time;
    }

    public void setLeave_name(String leave_name) {
        this.leave_name = leave_name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }
}
