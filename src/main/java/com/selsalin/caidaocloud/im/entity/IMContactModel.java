/*
 * Plain serializable holder for an IM contact's user name, employee name, employee id and photo
 * URL. Unlike IMContactEntity, it has no database mapping and no owner or system type.
 */
package com.selsalin.caidaocloud.im.entity;

import java.io.Serializable;

public class IMContactModel implements Serializable {
    private String imUser;
    private String empName;
    /**
     * Being an int, it is 0 until set.
     */
    private int empId;
    private String photoUrl;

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
