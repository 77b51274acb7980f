// Stand-in for the Baidu location SDK's BDLocation: one location fix. The device's fixes carry no address, so
// province, address and description are null; a failed fix is at latitude and longitude 0. Coordinates are
// the device's own (WGS84), not converted to another coordinate system.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    /** A fix that failed. */
    public BDLocation() {
        this(0, 0, 0);
    }

    public BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    BDLocation(Location location) {
        this(location.getLatitude(), location.getLongitude(), location.getAccuracy());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }

    public String getLocationDescribe() {
        return null;
    }
}
