/*
 * Wraps the legacy LE scan calls of the helper's adapter with one flag, so that each start or stop
 * is issued once per change of state.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import android.bluetooth.BluetoothAdapter;

/**
 * Starts and stops the LE scan that feeds the callback. Calls are ignored without an adapter or
 * when the scan is already in the requested state.
 */
final class BeaconScanner {
   private final BluetoothAdapter.LeScanCallback callback;
   private final BluetoothHelper helper;
   private boolean scanning;

   BeaconScanner(BluetoothAdapter.LeScanCallback callback, BluetoothHelper helper) {
      this.callback = callback;
      this.helper = helper;
   }

   final void setScanEnabled(boolean enabled) {
      BluetoothAdapter adapter = helper.bluetoothAdapter;
      if (adapter == null || enabled == scanning) {
         return;
      }
      if (enabled) {
         // scanning takes the value startLeScan returns, so a start the adapter rejects leaves it
         // false and the next enable call tries again.
         scanning = adapter.startLeScan(callback);
      } else {
         adapter.stopLeScan(callback);
         scanning = false;
      }
   }
}
