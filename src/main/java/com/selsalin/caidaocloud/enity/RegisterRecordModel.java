/*
 * Holds the data sent for one registration: coordinates, device number, address, a uuid and the
 * registration type. The accessors only copy values, and registerType starts at -1 rather than 0.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

/**
 * Latitude and longitude are kept as Strings, so nothing in this class parses them or checks their
 * range.
 */
public class RegisterRecordModel implements Serializable {

    /**
     * 纬度
     */
    private String lat;
    /**
     * 经度
     */
    private String lng;
    /**
     * 移动设备编号
     */
    private String mobDeviceNum;
    /**
     * 登记地
     */
    private String regAddr;
    private String uuid;
    /**
     * 登记方式，默认 -1
     */
    private int registerType = -1;


    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMobDeviceNum() {
        return mobDeviceNum;
    }

    public String getRegAddr() {
        return regAddr;
    }

    /**
     * Returns -1 until setRegisterType is called, so a fresh object can be told apart from one
     * given type 0.
     */
    public int getRegisterType() {
        return registerType;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMobDeviceNum(String mobDeviceNum) {
        this.mobDeviceNum = mobDeviceNum;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
