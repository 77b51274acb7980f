/*
 * Holds a shared address-order comparator and a string-keyed map of BluetoothLeDevice entries,
 * starting empty.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import java.util.HashMap;
import java.util.Map;

public final class BluetoothLeDeviceCache {
   static final DeviceAddressComparator addressComparator = new DeviceAddressComparator((byte) 0);
   final Map<String, BluetoothLeDevice> devices = new HashMap<>();

}
