/*
 * Holds one sign record with location, remark, pictures and time, and fills in display values from
 * raw ones when they are missing: the address falls back to regAddr, the time string is built from
 * regDateTime, and the path list is split out of picList. Each of these derived getters prefers
 * its explicitly set field and computes only when that field is null.
 */
package com.selsalin.caidaocloud.enity;

import com.selsalin.caidaocloud.util.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FieldSignModel implements Serializable {

    private String address;
    private String datetime;
    private double lat;
    private double lng;
    private String owRmk;
    private String picList;
    private String regAddr;
    private long regDateTime;
    private List<String> paths;

    public String getAddress() {
        // A non-null address wins even if it is empty; otherwise regAddr is returned, which may
        // itself be null.
        if (address != null) return address;
        return regAddr;
    }

    public String getDatetime() {
        // A set datetime string is returned as is; otherwise regDateTime is scaled to
        // milliseconds, e.g. 90 becomes 90000, and passed to DateUtil with a null pattern, so an
        // unset regDateTime of 0 is still formatted rather than rejected.
        if (datetime != null) return datetime;
        // regDateTime is in seconds
        return DateUtil.formatWithPattern(regDateTime * 1000L, null);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getOwRmk() {
        return owRmk;
    }

    public List<String> getPaths() {
        // A set paths list is returned itself, so changes to it persist; otherwise a new list is
        // built on every call, so changes made to that list are lost.
        if (paths != null) return paths;
        if (picList == null) return new ArrayList<>();
        // Splits on commas, so "a.jpg,b.jpg" gives two entries and "a.jpg," gives one, since
        // String.split drops trailing empty strings; spaces around names are kept.
        return new ArrayList<>(Arrays.asList(picList.split(",")));
    }

    public String getPicList() {
        return picList;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public long getRegDateTime() {
        return regDateTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOwRmk(String owRmk) {
        this.owRmk = owRmk;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public void setRegDateTime(long regDateTime) {
        this.regDateTime = regDateTime;
    }
}
