/*
 * Classifies a scanned Bluetooth device as an iBeacon or not a beacon.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

public enum BeaconType {
    NOT_A_BEACON,
    IBEACON
}
