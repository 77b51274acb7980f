/*
 * Parcelable holder for one scan result. LeScanListener builds it from the arguments of onLeScan
 * plus the arrival time, and IBeaconDevice reads its device, rssi and scanRecord. The parcel read
 * and the parcel write must use the same field order.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One BLE advertisement as delivered by the scan callback: the device, its signal strength, the
 * raw scan record and the time it was seen.
 */
public final class BluetoothLeDevice implements Parcelable {
   /**
    * The Parcelable contract requires this public static CREATOR, here a BluetoothLeDeviceCreator.
    */
   public static final Parcelable.Creator CREATOR = new BluetoothLeDeviceCreator();

   final BluetoothDevice bluetoothDevice;
   final byte[] scanRecord;
   int rssi;
   long timestamp;

   BluetoothLeDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord, long timestamp) {
      this.bluetoothDevice = bluetoothDevice;
      this.rssi = rssi;
      this.scanRecord = scanRecord;
      this.timestamp = timestamp;
   }

   BluetoothLeDevice(Parcel parcel) {
      // Fields are read in the order writeToParcel writes them: device, rssi, timestamp, then the
      // byte array. Changing one side without the other mixes up the values.
      this.bluetoothDevice = parcel.readParcelable(BluetoothDevice.class.getClassLoader());
      this.rssi = parcel.readInt();
      this.timestamp = parcel.readLong();
      this.scanRecord = parcel.createByteArray();
   }

   /**
    * A repeated sighting of the same device keeps this entry and takes the newer reading.
    */
   final void updateReading(long timestamp, int rssi) {
      // Only the reading changes; the device and scanRecord stay as they were first seen.
      this.timestamp = timestamp;
      this.rssi = rssi;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(bluetoothDevice, flags);
      dest.writeInt(rssi);
      dest.writeLong(timestamp);
      dest.writeByteArray(scanRecord);
   }
}
