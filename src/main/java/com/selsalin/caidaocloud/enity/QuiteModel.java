/*
 * Holds one demission application as plain fields. These cover who applied and when, the type and
 * reason with their display names, file and photo links, position, process status and a free-text
 * description. Getters and setters only read and write the fields, with no checks or conversions.
 * The numeric and boolean fields are primitives, so a value that was never supplied reads as 0 or
 * false and cannot be told apart from a real zero or false.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class QuiteModel implements Serializable {
    private int applyEmpid;
    private boolean approvalStatus;
    /**
     * Stored as a raw long with no unit conversion in this class; any formatting is left to the
     * reader.
     */
    private long demissionDate;
    private int demissionId;
    private String demissionReason;
    /**
     * The name is a separate String and is not derived from demissionReason, so setting one does
     * not update the other.
     */
    private String demissionReasonName;
    /**
     * The same applies to this int code and demissionTypeName: each is set on its own and nothing
     * keeps them in step.
     */
    private int demissionType;
    private String demissionTypeName;
    private String empName;
    /**
     * fileUrl and photoUrl are stored exactly as given; nothing here builds or checks the link.
     */
    private String fileUrl;
    private String photoUrl;
    private String positionName;
    private String processStatusName;
    private String reasonDesc;
    private String workno;


    public int getApplyEmpid() {
        return applyEmpid;
    }

    public long getDemissionDate() {
        return demissionDate;
    }

    public int getDemissionId() {
        return demissionId;
    }

    public String getDemissionReason() {
        return demissionReason;
    }

    public String getDemissionReasonName() {
        return demissionReasonName;
    }

    public int getDemissionType() {
        return demissionType;
    }

    public String getDemissionTypeName() {
        return demissionTypeName;
    }

    public String getEmpName() {
        return empName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getProcessStatusName() {
        return processStatusName;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getWorkno() {
        return workno;
    }

    /**
     * Uses the is prefix for the boolean, so bean-style tools see the property as approvalStatus.
     */
    public boolean isApprovalStatus() {
        return approvalStatus;
    }

    public void setApplyEmpid(int applyEmpid) {
        this.applyEmpid = applyEmpid;
    }

    public void setApprovalStatus(boolean approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public void setDemissionDate(long demissionDate) {
        this.demissionDate = demissionDate;
    }

    public void setDemissionId(int demissionId) {
        this.demissionId = demissionId;
    }

    public void setDemissionReason(String demissionReason) {
        this.demissionReason = demissionReason;
    }

    public void setDemissionReasonName(String demissionReasonName) {
        this.demissionReasonName = demissionReasonName;
    }

    public void setDemissionType(int demissionType) {
        this.demissionType = demissionType;
    }

    public void setDemissionTypeName(String demissionTypeName) {
        this.demissionTypeName = demissionTypeName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setProcessStatusName(String processStatusName) {
        this.processStatusName = processStatusName;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public void setWorkno(String workno) {
        this.workno = workno;
    }
}
