/*
 * Holds one notice entry for a user: two numeric ids, a timestamp, a policy id and type, title,
 * description, link, owner empid, and integer read and collection values. Every field goes through
 * plain accessors with no checks or derived values; the class is Serializable with no declared
 * serialVersionUID, so changing its fields changes its serialized form.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class UserNoticeModel implements Serializable {
    /**
     * nid and id are separate int fields; nothing in this class links or compares them.
     */
    private int nid;
    private int id;
    private long time;
    private String policyId;
    private String title;
    private String policyType;
    private String description;
    /**
     * Stored as an int, not a boolean; this class places no limit on its values, and the same
     * holds for collection.
     */
    private int read;
    private String url;
    private int empid;
    private int collection;

    public int getCollection() {
        return collection;
    }

    public String getDescription() {
        return description;
    }

    public int getEmpid() {
        return empid;
    }

    public int getId() {
        return id;
    }

    public int getNid() {
        return nid;
    }

    public String getPolicyId() {
        return policyId;
    }

    public String getPolicyType() {
        return policyType;
    }

    public int getRead() {
        return read;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmpid(int empid) {
        this.empid = empid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPolicyType(String policyType) {
        this.policyType = policyType;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
