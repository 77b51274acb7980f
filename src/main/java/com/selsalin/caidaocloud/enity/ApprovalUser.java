/*
 * Holds a person shown in an approval flow: name, employee id, photo URL, position name and work
 * number. empid is a String here, whereas BaseInfoModel stores its empid as an int, so moving ids
 * between the two needs a conversion.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * 审批流程中的人员
 */
public class ApprovalUser implements Serializable {

    private String emp_name;

    private String empid;

    private String photo_url;

    private String position_name;

    private String workno;

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmpid() {
        return empid;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getWorkno() {
        return workno;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public void setWorkno(String workno) {
        this.workno = workno;
    }
}
