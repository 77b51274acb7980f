/*
 * Handles the reply to a verification code request. Success shows which phone the code went to and
 * starts the resend countdown on a new thread, and error shows the message.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class RegisterSendCodeCallback implements ApiCallback {
    RegisterSendCodeCallback(RegisterAccountActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phone = phoneNumber;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.requestHelper.hideProgress();
        ToastUtils.show(String.format(activity.getResources().getString(R.string.register_label_send_msg_to), phone));
        // The flag is cleared before the thread starts; while it is false, the countdown handler
        // keeps the send button disabled.
        activity.privacyAgreed = false;
        RegisterAccountActivity.resetCountdown(activity);
        new Thread(activity.delayedTask).start();
    }

    @Override
    public final void onError(String message) {
        activity.requestHelper.hideProgress();
        // TextUtils.isEmpty is also true for null, so the toast always gets a non-null string.
        if (TextUtils.isEmpty(message))
            message = "";
        ToastUtils.show(message);
    }

    final RegisterAccountActivity activity;
    final String phone;
}
