/*
 * Handles the reply to the sign-config request made for BlueSignNewActivity. A result is stored on
 * both the activity and its bluetooth helper, so both read the same object. It then either shows a
 * notice or starts the Bluetooth check and scan. An error shows the message and a config-error
 * notice.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import android.text.TextUtils;

import com.selsalin.caidaocloud.enity.BlueSignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class BlueSignConfigCallback implements ApiCallback {
   final BlueSignNewActivity activity;

   BlueSignConfigCallback(BlueSignNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object result) {
      this.activity.signResult = (BlueSignResult)result;
      this.activity.bluetoothHelper.signResult = this.activity.signResult;
      // Only a non-null result with an empty UUID stops here. A null result goes to the else
      // branch and still starts the check.
      if (this.activity.signResult != null && TextUtils.isEmpty(this.activity.signResult.getUuid())) {
         BlueSignNewActivity.updateScanMessage(this.activity, this.activity.getResources().getString(R.string.sign_blue_device_empty));
      } else {
         this.activity.checkBluetoothAndScan();
      }
   }

   @Override
   public final void onError(String message) {
      // The raw message is toasted first, then the scan area shows the fixed config-error text.
      ToastUtils.show(message);
      BlueSignNewActivity.updateScanMessage(this.activity, this.activity.getResources().getString(R.string.sign_blue_error_config));
   }
}
