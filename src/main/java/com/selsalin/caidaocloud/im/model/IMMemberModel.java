/*
 * Serializable record of one group member: employee id and name, photo path and IM account.
 * IMGroupMemberLayout prefixes the photo path with the API base URL to load each avatar.
 */
package com.selsalin.caidaocloud.im.model;

import java.io.Serializable;

public class IMMemberModel implements Serializable {
    private int empId;
    // 员工名称
    private String empName;
    // 头像地址
    private String photoUrl;
    // IM工号
    private String imUser;

    public int getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public String getImUser() {
        return imUser;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
