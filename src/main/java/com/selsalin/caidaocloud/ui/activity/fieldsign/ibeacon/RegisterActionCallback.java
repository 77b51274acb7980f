/*
 * Callback for the sign-type request that leads into the beacon uuid request, so the uuid is
 * requested only after a sign type has arrived.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import com.selsalin.caidaocloud.enity.SignTypeInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

/**
 * Keeps the sign type (with the server time, stamped with when it arrived), then asks for the
 * beacon uuid to scan for. A failure is shown on the page like a failed configuration.
 */
final class RegisterActionCallback implements ApiCallback {
   final BlueSignNewActivity activity;

   RegisterActionCallback(BlueSignNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object data) {
      activity.signTypeInfo = (SignTypeInfo) data;
      // signTimeout is the local arrival time that ClockTickTask subtracts from now to advance the
      // server clock, and it is set right after signTypeInfo so the two belong together.
      activity.signTimeout = System.currentTimeMillis();
      BlueSignNewActivity.requestBeaconUuid(activity);
   }

   @Override
   public final void onError(String message) {
      ToastUtils.show(message);
      // On failure the uuid request is never made and the page shows the configuration error text.
      BlueSignNewActivity.updateScanMessage(activity, activity.getResources().getString(R.string.sign_blue_error_config));
   }
}
