/*
 * Bundles a location given as lng and lat with regAddr, mobDeviceNum, owRmk and a picList string
 * into one object, filled through a single constructor and changeable later through setters.
 */
package com.selsalin.caidaocloud.enity;

import java.io.Serializable;

public class FieldSignFormModel implements Serializable {
    private double lng;
    private double lat;
    private String regAddr;
    private String mobDeviceNum;
    private String owRmk;
    private String picList;

    /**
     * Longitude comes before latitude in the parameter list, so swapping the two doubles still
     * compiles but stores the coordinates reversed. The last parameter img_msg is stored in
     * picList. As the only constructor, it leaves the class without a no-argument constructor.
     */
    public FieldSignFormModel(double lng, double lat, String regAddr, String mobDeviceNum, String owRmk, String img_msg) {
        this.lng = lng;
        this.lat = lat;
        this.regAddr = regAddr;
        this.mobDeviceNum = mobDeviceNum;
        this.owRmk = owRmk;
        picList = img_msg;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMobDeviceNum() {
        return mobDeviceNum;
    }

    public String getOwRmk() {
        return owRmk;
    }

    public String getPicList() {
        return picList;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMobDeviceNum(String mobDeviceNum) {
        this.mobDeviceNum = mobDeviceNum;
    }

    public void setOwRmk(String owRmk) {
        this.owRmk = owRmk;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }
}
