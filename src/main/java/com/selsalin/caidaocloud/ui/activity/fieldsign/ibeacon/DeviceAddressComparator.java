/*
 * Orders BluetoothLeDevice objects by the address string of their wrapped device, using
 * String.compareTo, which compares char by char. Other types fail the cast.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import java.util.Comparator;

final class DeviceAddressComparator implements Comparator {
   private DeviceAddressComparator() {
   }

   DeviceAddressComparator(byte unused) {
      this();
   }

   @Override
   public final int compare(Object first, Object second) {
      BluetoothLeDevice firstDevice = (BluetoothLeDevice)first;
      BluetoothLeDevice secondDevice = (BluetoothLeDevice)second;
      return firstDevice.bluetoothDevice.getAddress().compareTo(secondDevice.bluetoothDevice.getAddress());
   }
}
