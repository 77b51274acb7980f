/*
 * Carries one batch of matching beacons to the UI thread, where it replaces the adapter's list and
 * then calls updateScanState with true and no message.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import java.util.List;

/**
 * Runs on the UI thread: shows the matching beacons and refreshes the scan state.
 */
final class DeviceListUpdater implements Runnable {
   final BlueSignNewActivity activity;
   final List<IBeaconDevice> beacons;

   DeviceListUpdater(BlueSignNewActivity activity, List<IBeaconDevice> beacons) {
      this.activity = activity;
      this.beacons = beacons;
   }

   @Override
   public final void run() {
      activity.beaconAdapter.setDevices(beacons);
      activity.updateScanState(true, null);
   }
}
