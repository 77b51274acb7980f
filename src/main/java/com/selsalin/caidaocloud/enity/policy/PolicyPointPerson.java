/*
 * Serializable holder for one person in a roll call (被点名): department, name, empid, photo and
 * position, each kept as a String and exposed through plain getters and setters that store values
 * unchanged.
 */
package com.selsalin.caidaocloud.enity.policy;

import java.io.Serializable;

public class PolicyPointPerson implements Serializable{
        private String department;//被点名部门
        private String emp_name;//被点名人员姓名
        /**
         * Kept as a String, whereas PolicyModel stores empid as an int.
         */
        private String empid;//被点名人员empid
        private String photo;//被点名人员头像
        private String positon;//被点名人员职位

    public String getDepartment() {
        return department;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public String getEmpid() {
        return empid;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPositon() {
        return positon;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public void setEmpid(String empid) {
        this.empid = empid;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPositon(String positon) {
        this.positon = positon;
    }
}
