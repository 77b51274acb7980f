package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class SendCodeCallback implements ApiCallback {
    final ForgotPasswordFragment fragment;
    final String target;

    SendCodeCallback(ForgotPasswordFragment forgotPasswordFragment, String str) {
        this.fragment = forgotPasswordFragment;
        this.target = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.fragment.loginClient.hideProgress();
        // The target fills the single %s in the sent-to message.
        ToastUtils.show(String.format(this.fragment.getResources().getString(R.string.register_label_send_msg_to), this.target));
        // The flag is cleared before the countdown is reset to 60 and before the countdown thread starts,
        // so both see a running countdown.
        this.fragment.countdownFinished = false;
        ForgotPasswordFragment.resetCountdown(this.fragment);
        new Thread(this.fragment.countdownTask).start();
    }

    @Override
    public final void onError(String str) {
        this.fragment.loginClient.hideProgress();
        ToastUtils.show(str);
    }
}
