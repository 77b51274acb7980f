/*
 * Listener for the sign tips dialog that holds the activity and the SignResult being shown.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign.ibeacon;

import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.ui.activity.sign.ApplySignModifyActivity;
import com.selsalin.caidaocloud.widget.SignTipsListener;

/**
 * Dismissing the tips closes the sign screen; confirming opens the modify form for this result.
 */
final class BlueSignResultDialogListener implements SignTipsListener {
   final BlueSignNewActivity activity;
   final SignResult result;

   BlueSignResultDialogListener(BlueSignNewActivity activity, SignResult result) {
      this.activity = activity;
      this.result = result;
   }

   @Override
   public final void onDismiss() {
      activity.finish();
   }

   @Override
   public final void onConfirm() {
      // The modify screen opens on top of the sign screen, which stays open here, unlike on
      // dismissal.
      activity.startActivity(ApplySignModifyActivity.createIntent(activity, result));
   }
}
