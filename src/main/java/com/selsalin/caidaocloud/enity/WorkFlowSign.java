/*
 * Carries one attendance card-repair entry in an approval flow: form and record ids, the normal
 * address and date, two address and time pairs, a reason, several integer type and status codes, a
 * workflow flag and a result description with its type. Every field is read and written through
 * plain accessors named after the fields as they stand, with no validation or derived values.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class WorkFlowSign implements Serializable {
    private String form_data_id;
    private String normal_addr;
    private String normal_date;
    /**
     * reg_addr with reg_date_time and regedAddr with regedTime are two independent pairs; nothing
     * here copies one into the other, so callers must set whichever pair they later read.
     */
    private String reg_addr;//补卡地点
    private long reg_date_time;//补卡时间
    private String regedAddr;//补卡地点
    private long regedTime;//补卡时间
    private String reason;//补卡原因
    /**
     * approval_status, register_type, regtype and result_type are raw ints with no range checks or
     * named constants in this class.
     */
    private int approval_status;//状态码
    private int register_type;
    private int regtype;
    /**
     * Its getter is isIs_workflow, formed by adding the is prefix to a field name that already
     * starts with it.
     */
    private boolean is_workflow;
    private String result_desc;
    private int result_type;
    /**
     * record_id is an int while form_data_id is a String; the two ids are kept separately.
     */
    private int record_id;

    public int getApproval_status() {
        return approval_status;
    }

    public String getForm_data_id() {
        return form_data_id;
    }

    public String getNormal_addr() {
        return normal_addr;
    }

    public String getNormal_date() {
        return normal_date;
    }

    public String getReason() {
        return reason;
    }

    public int getRecord_id() {
        return record_id;
    }

    public String getReg_addr() {
        return reg_addr;
    }

    public long getReg_date_time() {
        return reg_date_time;
    }

    public String getRegedAddr() {
        return regedAddr;
    }

    public long getRegedTime() {
        return regedTime;
    }

    public int getRegister_type() {
        return register_type;
    }

    public int getRegtype() {
        return regtype;
    }

    public String getResult_desc() {
        return result_desc;
    }

    public int getResult_type() {
        return result_type;
    }

    public boolean isIs_workflow() {
        return is_workflow;
    }

    public void setApproval_status(int approval_status) {
        this.approval_status = approval_status;
    }

    public void setForm_data_id(String form_data_id) {
        this.form_data_id = form_data_id;
    }

    public void setIs_workflow(boolean is_workflow) {
        this.is_workflow = is_workflow;
    }

    public void setNormal_addr(String normal_addr) {
        this.normal_addr = normal_addr;
    }

    public void setNormal_date(String normal_date) {
        this.normal_date = normal_date;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public void setReg_addr(String reg_addr) {
        this.reg_addr = reg_addr;
    }

    public void setReg_date_time(long reg_date_time) {
        this.reg_date_time = reg_date_time;
    }

    public void setRegedAddr(String regedAddr) {
        this.regedAddr = regedAddr;
    }

    public void setRegedTime(long regedTime) {
        this.regedTime = regedTime;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    public void setRegtype(int regtype) {
        this.regtype = regtype;
    }

    public void setResult_desc(String result_desc) {
        this.result_desc = result_desc;
    }

    public void setResult_type(int result_type) {
        this.result_type = result_type;
    }
}
