/*
 * Holds one user's profile and account fields, filled through setters and read back through
 * getters. Three getters choose between two fields instead of returning their own: getName prefers
 * chnName over name, getPosition prefers postName over position, and getUsername picks username or
 * engName by the app's current language. clone gives a field-by-field copy, and the class is
 * Serializable with no declared serialVersionUID, so adding, removing or retyping a field changes
 * its serialized form.
 */
package com.selsalin.caidaocloud.enity;

import com.selsalin.caidaocloud.application.CDCloudApplication;

import java.io.Serializable;
import java.util.Locale;

public class UserModel implements Serializable,Cloneable{
    /**
     * A fresh instance reports -1 until setEmpid is called.
     */
    private int empid=-1;
    private String username;

    private String name;
    private String chnName;
    private String engName;

    private String position;
    private String postName;
    private String photo;
    private String photoUrl;
    private String password;
    private String email;
    private String mobile;//手机号码
    private String tel;
    private String deptName;
    private String companyName;
    private String basePath;
    private String sysType;
    private String imUser;
    private String imWord;

    public UserModel() {
    }

    /**
     * 克隆
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies every field into a new instance and shares the referenced Strings,
        // so setting a field on the copy leaves the original unchanged. Cloneable is implemented,
        // so this call does not throw.
        return super.clone();
    }

    public String getBasePath() {
        return basePath;
    }

    public String getChnName() {
        return chnName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    public int getEmpid() {
        return empid;
    }

    public String getEngName() {
        return engName;
    }

    public String getImUser() {
        return imUser;
    }

    public String getImWord() {
        return imWord;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        // Falls back to name only when chnName is null; an empty chnName is still returned.
        return chnName!=null?chnName:name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPosition() {
        // postName wins whenever it is non-null, so a value passed to setPosition is not returned
        // once postName is set.
        return postName != null ? postName : position;
    }

    public String getPostName() {
        return postName;
    }

    public String getSysType() {
        return sysType;
    }

    public String getTel() {
        return tel;
    }

    public String getUsername() {
        try {
            // Compares only the language part, so zh_CN and zh_TW both match Locale.CHINESE ("zh")
            // and return username, while en_US gives "en" and returns engName, which is null if
            // never set.
            if (CDCloudApplication.getInstance2().getResources().getConfiguration().locale.getLanguage().equals(Locale.CHINESE.getLanguage())){
                return username;
            }else{
                return engName;
            }
        }catch (Exception e){
            // Any exception anywhere in the locale lookup chain is printed and swallowed; control
            // then falls through to return username.
            e.printStackTrace();
        }

        return username;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setChnName(String chnName) {
        this.chnName = chnName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public void setImWord(String imWord) {
        this.imWord = imWord;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
