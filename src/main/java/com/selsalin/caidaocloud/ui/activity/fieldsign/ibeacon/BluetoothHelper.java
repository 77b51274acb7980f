/*
 * Shared state for the beacon screen: the adapter is looked up once at construction and never
 * changes, while signResult starts as null and is assigned from outside.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.selsalin.caidaocloud.enity.BlueSignResult;

/**
 * Holds the device's Bluetooth adapter (null without Bluetooth) and the sign configuration the
 * server returned, which the list uses to name the beacons.
 */
final class BluetoothHelper {
   final BluetoothAdapter bluetoothAdapter;
   BlueSignResult signResult;

   BluetoothHelper(Context context) {
      BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
      // A null manager leaves the adapter null, and BeaconScanner then ignores every scan request.
      bluetoothAdapter = manager == null ? null : manager.getAdapter();
   }
}
