/*
 * Links an imUser id to an employee id, name and photo URL, and is marked with xUtils database
 * annotations for storage.
 */
package com.selsalin.caidaocloud.enity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "ContactsUserModel")
public class ContactsUserModel implements Serializable {

    //用户ID  im user id
    @Id
    private String imUser;
    //员工ID emp_id
    private int empId;
    //联系人名称
    private String empName;

    //联系人头像
    private String photoUrl;


    /**
     * Needed because declaring the four-argument constructor removes Java's implicit no-argument
     * one.
     */
    public ContactsUserModel() {
    }

    public ContactsUserModel(String imUser, int empId, String empName, String photoUrl) {
        this.imUser = imUser;
        this.empId = empId;
        this.empName = empName;
        this.photoUrl = photoUrl;
    }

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
