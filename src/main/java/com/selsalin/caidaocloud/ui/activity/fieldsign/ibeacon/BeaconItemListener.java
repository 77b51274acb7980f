/*
 * Click listener for the beacon list that passes the tapped device unchanged to
 * BlueSignNewActivity.submitSign, together with the activity it was created for.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

/**
 * Tapping a listed beacon signs in with it.
 */
final class BeaconItemListener implements BeaconAdapter.OnBeaconClickListener {
   final BlueSignNewActivity activity;

   BeaconItemListener(BlueSignNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onBeaconClick(IBeaconDevice device) {
      BlueSignNewActivity.submitSign(activity, device);
   }
}
