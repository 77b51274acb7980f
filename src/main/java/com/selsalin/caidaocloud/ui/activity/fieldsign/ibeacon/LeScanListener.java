/*
 * Scan callback that wraps each result in a BluetoothLeDevice stamped with
 * System.currentTimeMillis and passes it to BlueSignNewActivity.onLeDeviceFound; it keeps no state
 * and filters nothing.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Hands every scan result, stamped with the time it arrived, to the sign screen.
 */
final class LeScanListener implements BluetoothAdapter.LeScanCallback {
   final BlueSignNewActivity activity;

   LeScanListener(BlueSignNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
      BlueSignNewActivity.onLeDeviceFound(activity, new BluetoothLeDevice(device, rssi, scanRecord, System.currentTimeMillis()));
   }
}
