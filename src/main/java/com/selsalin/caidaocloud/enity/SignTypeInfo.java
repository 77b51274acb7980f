/*
 * Describes one sign option: address, coordinates, current time, two distance values, a message, a
 * type and a status. Its natural order sorts by nearDistance ascending, so sorting a list puts the
 * entry with the smallest nearDistance first.
 */
package com.selsalin.caidaocloud.enity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SignTypeInfo implements Serializable, Comparable<SignTypeInfo> {

    private String address;
    private long   currentTime;
    private int    distance;
    private double lat;
    private double lng;
    private String message;
    private int nearDistance;
    private int    registerType;
    private int    status;

    @Override
    public int compareTo(@NonNull SignTypeInfo other) {
        return nearDistance - other.nearDistance;
    }

    public String getAddress() {
        return address;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getDistance() {
        return distance;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMessage() {
        return message;
    }

    public int getNearDistance() {
        return nearDistance;
    }

    public int getRegisterType() {
        return registerType;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNearDistance(int nearDistance) {
        this.nearDistance = nearDistance;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
