/*
 * Callback interface whose single method receives an IBeaconDevice.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

public interface IBeaconDeviceListener {
   void onDeviceFound(IBeaconDevice device);
}
