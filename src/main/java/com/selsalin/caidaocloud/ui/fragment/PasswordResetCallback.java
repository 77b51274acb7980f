/*
 * Handles the result of a password reset for ForgotPasswordFragment. On success it hides the
 * progress dialog, toasts the re-login message and finishes the hosting activity. On error it
 * hides the progress dialog and toasts the hint, leaving the screen open.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class PasswordResetCallback implements ApiCallback {
    final ForgotPasswordFragment fragment;

    PasswordResetCallback(ForgotPasswordFragment forgotPasswordFragment) {
        this.fragment = forgotPasswordFragment;
    }

    @Override // com.selsalin.caidaocloud.network.ApiCallback
    public final void onSuccess(Object obj) {
        // Hiding progress first on both paths means the dialog is never left up once a result
        // arrives.
        this.fragment.loginClient.hideProgress();
        ToastUtils.show(this.fragment.getResources().getString(R.string.pwd_reset_label_reLogin));
        this.fragment.getActivity().finish();
    }

    @Override // com.selsalin.caidaocloud.network.ApiCallback
    public final void onError(String errorHint) {
        this.fragment.loginClient.hideProgress();
        ToastUtils.show(errorHint);
    }
}
