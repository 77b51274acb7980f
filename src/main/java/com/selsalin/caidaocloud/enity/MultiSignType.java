/*
 * Holds a status, a message and a current time together with a list of SignTypeInfo entries and an
 * integer type; a serializable holder whose list setter stores the caller's reference as is.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;
import java.util.List;

public class MultiSignType implements Serializable{

    private long currentTime;
    private String message;
    private List<SignTypeInfo> multipleLocations;
    private int registerType;
    private int status;

    public long getCurrentTime() {
        return currentTime;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the stored reference, or null if none was set; edits to the returned list change
     * this object's contents.
     */
    public List<SignTypeInfo> getMultipleLocations() {
        return multipleLocations;
    }

    public int getRegisterType() {
        return registerType;
    }

    public int getStatus() {
        return status;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMultipleLocations(List<SignTypeInfo> multipleLocations) {
        this.multipleLocations = multipleLocations;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
