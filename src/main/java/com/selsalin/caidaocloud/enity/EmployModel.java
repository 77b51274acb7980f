/*
 * Describes one employee for list display: several names, email and corporate email, mobile,
 * organisation and post codes with their texts, photo, gender, a letter value, post and department
 * names, and the isMySubordinate flag. It extends PersonBaseModel and implements MultiItemEntity
 * from the BaseRecyclerViewAdapterHelper library, so a multi-type list adapter can ask each item
 * for its view type. Apart from getItemType and toString, every method is a plain getter or
 * setter.
 */
package com.selsalin.caidaocloud.enity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EmployModel extends PersonBaseModel implements MultiItemEntity {
    private String empName;
    /**
     * corpEmail and email are separate fields with separate accessors; neither getter falls back
     * to the other when null.
     */
    private String corpEmail;
    /**
     * orgid and postId are int codes paired with orgidTxt and postIdTxt; each half has its own
     * setter, so a caller changing a code must also set its text to keep them matching.
     */
    private int orgid;
    private String postIdTxt;
    private String orgidTxt;
    private String engName;
    private int postId;
    private String photo;
    private String chnName;
    private String mobile;
    private int empid;
    private String email;
    private String gender;
    private String letter;
    /**
     * postname and deptName are stored apart from postIdTxt and orgidTxt; no method here derives
     * one from the other.
     */
    private String postname;
    private String deptName;
    private boolean isMySubordinate;

    public String getChnName() {
        return chnName;
    }

    public String getCorpEmail() {
        return corpEmail;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    public String getEmpName() {
        return empName;
    }

    public int getEmpid() {
        return empid;
    }

    public String getEngName() {
        return engName;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Always returns 0, so every EmployModel reports the same item type to a multi-type adapter,
     * whatever its data.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getLetter() {
        return letter;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrgidTxt() {
        return orgidTxt;
    }

    public int getOrgid() {
        return orgid;
    }

    public String getPhoto() {
        return photo;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostIdTxt() {
        return postIdTxt;
    }

    public String getPostname() {
        return postname;
    }

    public boolean isMySubordinate() {
        return isMySubordinate;
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    public void setCorpEmail(String corpEmail) {
        this.corpEmail = corpEmail;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsMySubordinate(boolean mySubordinate) {
        isMySubordinate = mySubordinate;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public void setOrgidTxt(String orgidTxt) {
        this.orgidTxt = orgidTxt;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostIdTxt(String postIdTxt) {
        this.postIdTxt = postIdTxt;
    }

    public void setPostname(String postname) {
        this.postname = postname;
    }

    /**
     * Includes only empName, empid, corpEmail, orgid, postIdTxt, orgidTxt, engName, postId and
     * mobile; photo, chnName, email, gender, letter, postname, deptName and the subordinate flag
     * are left out, and unlike EductionModel and FamilyModel no edit type string is prefixed.
     */
    @Override
    public String toString() {
        return "EmployModel{" +
                "empName='" + empName + '\'' +
                ", empid=" + empid +
                ", corpEmail='" + corpEmail + '\'' +
                ", orgid=" + orgid +
                ", postIdTxt='" + postIdTxt + '\'' +
                ", orgidTxt='" + orgidTxt + '\'' +
                ", engName='" + engName + '\'' +
                ", postId=" + postId +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
