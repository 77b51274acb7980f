/*
 * Holds one contract record as plain mutable fields with getters and setters, plus one derived
 * flag computed from the status string. All numeric fields default to 0 and the strings to null
 * until their setters run.
 */
package com.selsalin.caidaocloud.enity.contract;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class ContractInfo implements Serializable{

    private long documentId;
    private String status;
    private String name;
    private int identId;
    private int signId;
    private long perSignTime;
    private long compSignTime;
    private long empid;
    private String url;

    public long getCompSignTime() {
        return compSignTime;
    }

    public void setCompSignTime(long compSignTime) {
        this.compSignTime = compSignTime;
    }

    public long getDocumentId() {
        return documentId;
    }

    /**
     * Returns true only when status equals "COMPLETE" exactly, case included. TextUtils.isEmpty
     * rejects null and "" first, so equals is never called on null. For example, "COMPLETE" gives
     * true, while "complete" or null gives false.
     */
    public boolean getIsContractSign(){
        return !TextUtils.isEmpty(status) && status.equals("COMPLETE");
    }

    public void setDocumentId(long documentId) {
        this.documentId = documentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdentId() {
        return identId;
    }

    public void setIdentId(int identId) {
        this.identId = identId;
    }

    public int getSignId() {
        return signId;
    }

    public void setSignId(int signId) {
        this.signId = signId;
    }

    public long getPerSignTime() {
        return perSignTime;
    }

    public void setPerSignTime(long perSignTime) {
        this.perSignTime = perSignTime;
    }

    public long getEmpid() {
        return empid;
    }

    public void setEmpid(long empid) {
        this.empid = empid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
