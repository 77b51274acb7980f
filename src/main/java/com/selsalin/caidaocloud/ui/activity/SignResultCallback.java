/*
 * Handles the reply to a sign request. Progress is hidden first. A non-null SignResult is reported
 * to ClickGuard and shown as sign tips, while a null result or an error shows a toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;

final class SignResultCallback implements ApiCallback {

    private final WifiSignActivity activity;

    SignResultCallback(WifiSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        SignResult result = (SignResult) data;
        // Hidden before the branch, so every successful reply clears the progress.
        activity.signService.hideProgress();
        if (result != null) {
            // ClickGuard hears of success only for a non-null result, before showSignTips.
            ClickGuard.onSignSuccess(activity);
            WifiSignActivity.showSignTips(activity, result);
        } else {
            // A null result goes through onError, which hides progress again and then shows the
            // toast.
            onError("unKnow error");
        }
    }

    @Override
    public final void onError(String message) {
        activity.signService.hideProgress();
        ToastUtils.show(message);
    }

}
