/*
 * Holds one Bluetooth scan hit: the platform device, its signal strength, the raw advertisement
 * bytes and an offset into them. The beacon getters decode fixed positions counted from startByte
 * each time they are called and store the result in the matching field. A value given to setMajor,
 * setMinor, setUuid, setDistance or setAddress is replaced the next time the matching getter runs,
 * and a setName value survives only while the device reports no name. getRssi is the only getter
 * that returns a stored value unchanged.
 */
package com.selsalin.caidaocloud.enity;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.io.Serializable;

public class BlueToothDevice implements Serializable {
    BluetoothDevice device;
    byte[] scanRecord;
    int startByte;
    /**
     * Fallback returned by getName while the device reports an empty name; getName also writes any
     * non-empty device name here, so that name becomes the fallback for later calls.
     */
    private String name = "未知设备";
    private int rssi;
    private String uuid;
    private int major;
    private int minor;
    private String address;
    private double distance;

    final static char[] hexArray = "0123456789ABCDEF".toCharArray();


    /**
     * Keeps the array reference as passed. Every later read is startByte plus a fixed amount, so
     * the array must hold at least startByte + 25 bytes for getDistance to work.
     */
    public BlueToothDevice(BluetoothDevice device, int rssi, byte[] scanRecord, int startByte) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        this.startByte = startByte;
    }

    /**
     * Turns each byte into two uppercase hex digits, high nibble first. Masking with 0xFF makes
     * negative bytes index 0..255, so byte -1 gives "FF" and 0x0A gives "0A".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Derives a distance estimate from the ratio of measured signal to reference power, and an
     * rssi of 0 yields -1. With txPower -59 and rssi -59 the ratio is 1.0, so the curve branch
     * gives 0.89976 + 0.111 = 1.01076. With rssi -30 the ratio is about 0.508, and the result is
     * 0.508^10, about 0.0011.
     */
    protected static double calculateAccuracy(int txPower, double rssi) {
        if (rssi == 0) {
            return -1.0; // if we cannot determine accuracy, return -1.
        }

        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0) {
            return Math.pow(ratio, 10);
        } else {
            double accuracy = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            return accuracy;
        }
    }

    public String getAddress() {
        address = device.getAddress();
        return address;
    }

    public double getDistance() {
        // The byte at startByte + 24 is passed signed, so 0xC5 arrives as -59. An array shorter
        // than startByte + 25 throws here, since nothing catches it.
        distance = calculateAccuracy(scanRecord[startByte + 24], rssi);
        return distance;
    }

    public int getMajor() {
        // Big-endian pair at startByte + 20 and + 21. The 0xff masks stop bytes of 0x80 or more
        // from turning negative, so 0x01, 0x02 gives 258 and 0xFF, 0xFF gives 65535.
        major = (scanRecord[startByte + 20] & 0xff) * 0x100 + (scanRecord[startByte + 21] & 0xff);
        return major;
    }

    public int getMinor() {
        // Same two-byte decoding as getMajor, read from startByte + 22 and + 23.
        minor = (scanRecord[startByte + 22] & 0xff) * 0x100 + (scanRecord[startByte + 23] & 0xff);
        return minor;
    }

    public String getName() {
        name= TextUtils.isEmpty(device.getName())?name:device.getName();
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public String getUuid() {
        try {
            byte[] proximityUuidBytes = new byte[16];
            // Any failure here or below, such as too few bytes after startByte + 4, is caught and
            // gives a null uuid instead of an exception.
            System.arraycopy(scanRecord, startByte + 4, proximityUuidBytes, 0, 16);
            String hexString = bytesToHex(proximityUuidBytes);
            StringBuilder sb = new StringBuilder();
            // Splits the 32 hex digits into groups of 8-4-4-4-12 joined by dashes.
            sb.append(hexString.substring(0, 8));
            sb.append("-");
            sb.append(hexString.substring(8, 12));
            sb.append("-");
            sb.append(hexString.substring(12, 16));
            sb.append("-");
            sb.append(hexString.substring(16, 20));
            sb.append("-");
            sb.append(hexString.substring(20, 32));
            uuid = sb.toString();
        } catch (Exception e) {
            uuid = null;
        }
        return uuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The float widens to double, and the next getDistance call replaces it.
     */
    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
