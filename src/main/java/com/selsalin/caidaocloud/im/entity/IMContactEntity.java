/*
 * An xUtils database row in table IMContactEntity that caches one IM contact: IM user name,
 * employee name and id, photo URL, system type and the owning user's id. The int field annotated
 * @Id is the row key. Neither constructor sets it. updateExcludeId copies the display fields from
 * another entity onto this one while leaving that key in place.
 */
package com.selsalin.caidaocloud.im.entity;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "IMContactEntity")
public class IMContactEntity implements   Serializable {
    private String imUser;
    private String empName;
    private int empId;
    private String photoUrl;
    private String ownerId;
    private String sysType;
    @Id
    private int id;

    public IMContactEntity() {

    }

    /**
     * empId arrives as a string and is parsed with Integer.valueOf, so "1024" becomes 1024, while
     * a null or non-numeric value throws NumberFormatException.
     */
    public IMContactEntity(String imUser, String empName,
                           String empId, String photoUrl, String sysType, String ownerId) {
        super();
        this.imUser = imUser;
        this.empId = Integer.valueOf(empId);
        this.empName = empName;
        this.photoUrl = photoUrl;
        this.sysType = sysType;
        this.ownerId = ownerId;
    }

    /**
     * Copies every field except id and empId from the given entity; a null argument throws
     * NullPointerException.
     */
    public void updateExcludeId(IMContactEntity contactEntity) {
        this.imUser = contactEntity.getImUser();
        this.empName = contactEntity.getEmpName();
        this.photoUrl = contactEntity.getPhotoUrl();
        this.sysType = contactEntity.getSysType();
        this.ownerId = contactEntity.getOwnerId();
    }

    public int getEmpId() {
        return empId;
    }

    public String getEmpName() {
        return empName;
    }

    public int getId() {
        return id;
    }

    public String getImUser() {
        return imUser;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getSysType() {
        return sysType;
    }

    public void setEmpId(int empId) {
        this.empId = empId;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }


}
