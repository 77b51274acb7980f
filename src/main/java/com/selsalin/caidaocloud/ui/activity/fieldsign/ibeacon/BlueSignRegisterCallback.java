/*
 * Callback for the beacon sign request. Both outcomes first hide the progress held by
 * requestHelper, and a non-null SignResult goes to BlueSignNewActivity.showSignTips.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

/**
 * Result of the beacon sign: the tips dialog shows it; a null result counts as an error.
 */
final class BlueSignRegisterCallback implements ApiCallback {
   final BlueSignNewActivity activity;

   BlueSignRegisterCallback(BlueSignNewActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Object data) {
      SignResult result = (SignResult) data;
      activity.requestHelper.hideProgress();
      if (result != null) {
         BlueSignNewActivity.showSignTips(activity, result);
      } else {
         // A null result is sent through onError with the generic unknown-network text, so
         // hideProgress runs a second time before the toast appears.
         onError(activity.getResources().getString(R.string.common_label_net_unknow));
      }
   }

   @Override
   public final void onError(String message) {
      activity.requestHelper.hideProgress();
      ToastUtils.show(message);
   }
}
