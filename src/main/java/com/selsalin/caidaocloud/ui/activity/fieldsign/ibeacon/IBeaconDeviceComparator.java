package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import java.util.Comparator;

/**
 * Orders beacons by ascending distance, so the nearest comes first.
 */
final class IBeaconDeviceComparator implements Comparator {
   final BlueSignNewActivity activity;

   private IBeaconDeviceComparator(BlueSignNewActivity activity) {
      this.activity = activity;
   }

   /**
    * The byte argument is ignored. It only selects this constructor.
    */
   IBeaconDeviceComparator(BlueSignNewActivity activity, byte unused) {
      this(activity);
   }

   @Override
   public final int compare(Object first, Object second) {
      IBeaconDevice firstDevice = (IBeaconDevice)first;
      IBeaconDevice secondDevice = (IBeaconDevice)second;
      // Distances are compared as doubles. For example, distances 1.2 and 1.8 give -1,
      // so the nearer one comes first.
      return Double.compare(firstDevice.getDistance(), secondDevice.getDistance());
   }
}
