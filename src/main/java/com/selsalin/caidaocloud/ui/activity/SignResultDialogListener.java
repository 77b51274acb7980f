/*
 * Reacts to the sign tips dialog: dismissing it finishes the sign screen, and confirming it opens
 * ApplySignModifyActivity with the same SignResult.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.ui.activity.sign.ApplySignModifyActivity;
import com.selsalin.caidaocloud.widget.SignTipsListener;

final class SignResultDialogListener implements SignTipsListener {

    private final WifiSignActivity activity;
    private final SignResult result;

    SignResultDialogListener(WifiSignActivity activity, SignResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void onDismiss() {
        activity.finish();
    }

    @Override
    public final void onConfirm() {
        // The sign screen is not finished here, so it stays open behind the new one.
        activity.startActivity(ApplySignModifyActivity.createIntent(activity, result));
    }

}
