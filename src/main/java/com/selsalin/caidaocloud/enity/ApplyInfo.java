/*
 * Describes one approval task as listed to the user. It records who applied (name, organisation,
 * post, photo), what was applied for (function name and type, title, business key), where the task
 * stands in the flow (process instance, node, task, status) and a view URL. Four boolean flags say
 * which approval actions apply, and all four read false until set.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * 审批 - 待审批，已办理，已完成数据
 */
public class ApplyInfo implements Serializable {

    /**
     * The business key and the process instance, node and task ids are all plain strings; none of
     * them is parsed or checked here.
     */
    private String business_key;

    private String emp_name;

    private String func_name;

    private String func_type;

    /**
     * mobileInfo is the only field named in camel case; the rest use underscores.
     */
    private String mobileInfo;

    private String node_id;

    private String org_name;

    private String photo_url;

    private String post_name;

    private String proc_inst_id;

    /**
     * Kept as a raw long with no conversion, unlike AbnormalAttendanceModel, whose getSignTime
     * multiplies its timestamp by 1000.
     */
    private long start_time;

    /**
     * A plain string rather than an enum, so any value given is kept as is.
     */
    private String status;

    private String task_id;

    private String title;

    private String view_url;

    private boolean add_sign; //是否可以加签

    private boolean can_back; //是否可以撤销

    private boolean comment_must; // 审批意见是否必填

    private boolean select_next; // 审批时是否要选择下一节点

    public String getBusiness_key() {
        return business_key;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getFunc_name() {
        return func_name;
    }

    public String getFunc_type() {
        return func_type;
    }

    public String getMobileInfo() {
        return mobileInfo;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPost_name() {
        return post_name;
    }

    public String getProc_inst_id() {
        return proc_inst_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTitle() {
        return title;
    }

    public String getView_url() {
        return view_url;
    }

    /**
     * The flag getters use the is prefix while the setters keep the field name, as in isAdd_sign
     * and setAdd_sign.
     */
    public boolean isAdd_sign() {
        return add_sign;
    }

    public boolean isCan_back() {
        return can_back;
    }

    public boolean isComment_must() {
        return comment_must;
    }

    public boolean isSelect_next() {
        return select_next;
    }

    public void setAdd_sign(boolean add_sign) {
        this.add_sign = add_sign;
    }

    public void setBusiness_key(String business_key) {
        this.business_key = business_key;
    }

    public void setCan_back(boolean can_back) {
        this.can_back = can_back;
    }

    public void setComment_must(boolean comment_must) {
        this.comment_must = comment_must;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setFunc_name(String func_name) {
        this.func_name = func_name;
    }

    public void setFunc_type(String func_type) {
        this.func_type = func_type;
    }

    public void setMobileInfo(String mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public void setProc_inst_id(String proc_inst_id) {
        this.proc_inst_id = proc_inst_id;
    }

    public void setSelect_next(boolean select_next) {
        this.select_next = select_next;
    }

    /**
     * Accepts any long, including zero or negative values.
     */
    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }
}
