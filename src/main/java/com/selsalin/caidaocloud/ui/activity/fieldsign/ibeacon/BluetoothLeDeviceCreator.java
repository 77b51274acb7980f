/*
 * A Parcelable creator that rebuilds a BluetoothLeDevice through its Parcel constructor. newArray
 * returns a typed array whose slots are null.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import android.os.Parcel;
import android.os.Parcelable;

final class BluetoothLeDeviceCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new BluetoothLeDevice(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new BluetoothLeDevice[size];
   }
}
