/*
 * Records one step of an approval's history: the node (id, name, level), the approver (name,
 * photo, identity type and list), the decision (choice, opinion, comment, attached file path) and
 * when it ended. Values are set through setters and read back unchanged; no getter applies a
 * default or a conversion.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * 审批 - 历史流程详情
 */
public class ApprovalFlowsInfo implements Serializable {

    private String approvalOpinion;

    /**
     * choice, approvalOpinion and comment are three separate strings, and setting one leaves the
     * others unchanged.
     */
    private String choice;

    private String comment;

    private String emp_name;

    /**
     * A raw long that nothing here converts; it reads 0 until set.
     */
    private long end_time;

    private String file_path;

    /**
     * A single string rather than a List, so it holds the list in whatever single-string form it
     * is given.
     */
    private String identity_list;

    private String identity_type;

    /**
     * An int that reads 0 until set.
     */
    private int level;

    private String node_id;

    private String node_name;

    private String photo_url;

    public String getApprovalOpinion() {
        return approvalOpinion;
    }

    public String getChoice() {
        return choice;
    }

    public String getComment() {
        return comment;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIdentity_list() {
        return identity_list;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public int getLevel() {
        return level;
    }

    public String getNode_id() {
        return node_id;
    }

    public String getNode_name() {
        return node_name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setApprovalOpinion(String approvalOpinion) {
        this.approvalOpinion = approvalOpinion;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setIdentity_list(String identity_list) {
        this.identity_list = identity_list;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNode_id(String node_id) {
        this.node_id = node_id;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }
}
