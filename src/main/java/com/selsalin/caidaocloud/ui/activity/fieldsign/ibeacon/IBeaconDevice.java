/*
 * Built once for each scan result. The constructor picks the beacon type and creates the
 * BlueToothDevice record only for an iBeacon, and that record provides the uuid, major, minor and
 * distance.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import com.selsalin.caidaocloud.enity.BlueToothDevice;

/**
 * A scanned device read as an iBeacon. The iBeacon block (0x02 0x15 after the manufacturer id) is
 * searched in the scan record; the fields themselves are decoded by BlueToothDevice. A device
 * without that block is NOT_A_BEACON and has an empty uuid.
 */
public final class IBeaconDevice {
   final BeaconType beaconType;
   final BeaconData beaconData = new BeaconData();
   /**
    * Stays null for NOT_A_BEACON, which makes getDistance return -1 and leaves BeaconData at its
    * defaults of an empty uuid and 0/0.
    */
   private BlueToothDevice record;

   IBeaconDevice(BluetoothLeDevice device) {
      int startByte = findStartByte(device.scanRecord);
      if (startByte < 0) {
         beaconType = BeaconType.NOT_A_BEACON;
         return;
      }
      beaconType = BeaconType.IBEACON;
      record = new BlueToothDevice(device.bluetoothDevice, device.rssi, device.scanRecord, startByte);
      String uuid = record.getUuid();
      // A null uuid is stored as an empty string, so BeaconData.uuid is never null.
      beaconData.uuid = uuid == null ? "" : uuid;
      beaconData.major = record.getMajor();
      beaconData.minor = record.getMinor();
   }

   private static int findStartByte(byte[] scanRecord) {
      if (scanRecord == null) {
         return -1;
      }
      // The record must reach startByte + 24, where the measured power byte sits.
      for (int startByte = 2; startByte <= 5 && startByte + 24 < scanRecord.length; startByte++) {
         if ((scanRecord[startByte + 2] & 0xff) == 0x02 && (scanRecord[startByte + 3] & 0xff) == 0x15) {
            return startByte;
         }
      }
      return -1;
   }

   /**
    * Estimated distance in metres; -1 when it cannot be worked out.
    */
   final double getDistance() {
      return record == null ? -1.0 : record.getDistance();
   }

   static final class BeaconData {
      String uuid = "";
      int major;
      int minor;
   }
}
