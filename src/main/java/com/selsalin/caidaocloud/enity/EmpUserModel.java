/*
 * Employee form of UserModel that keeps employee id, name, photo URL, post name, organisation name
 * and email in fields of its own.
 */
package com.selsalin.caidaocloud.enity;

public class EmpUserModel extends UserModel {
    private int empid;
    private String empName;
    private String photoUrl;
    private String postName;
    private String orgName;
    private String email;

    /**
     * The overridden accessors for email, empid, photoUrl and postName do not call super, so calls
     * through these methods read and write the fields declared here rather than anything UserModel
     * stores.
     */
    @Override
    public String getEmail() {
        return email;
    }

    public String getEmpName() {
        return empName;
    }

    @Override
    public int getEmpid() {
        return empid;
    }

    public String getOrgName() {
        return orgName;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getPostName() {
        return postName;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    @Override
    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public void setPostName(String postName) {
        this.postName = postName;
    }
}
