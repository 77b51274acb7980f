/*
 * Handles a verification code reply with the same steps as the send-code handler. Success toasts
 * the phone number, clears the flag, resets the countdown and runs delayedTask on a new thread.
 * Error hides progress and shows the message.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class RegisterSendCodeRetryCallback implements ApiCallback {
    RegisterSendCodeRetryCallback(RegisterAccountActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phone = phoneNumber;
    }

    @Override
    public final void onSuccess(Object emptyString) {
        activity.requestHelper.hideProgress();
        ToastUtils.show(String.format(activity.getResources().getString(R.string.register_label_send_msg_to), phone));
        activity.privacyAgreed = false;
        RegisterAccountActivity.resetCountdown(activity);
        new Thread(activity.delayedTask).start();
    }

    @Override
    public final void onError(String s) {
        activity.requestHelper.hideProgress();
        // TextUtils.isEmpty is true for null as well, so null is shown as an empty string.
        if (TextUtils.isEmpty(s))
            s = "";
        ToastUtils.show(s);
    }

    final RegisterAccountActivity activity;
    final String phone;
}
