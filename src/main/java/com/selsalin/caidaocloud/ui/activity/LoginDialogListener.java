/*
 * Sends the two choices of the register window back to LoginActivity. Having no message shows the
 * register guide, and the marked choice opens RegisterAccountActivity.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.ui.fragment.RegisterWindowListener;

final class LoginDialogListener implements RegisterWindowListener {
    final LoginActivity activity;

    LoginDialogListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onNoMessage() {
        LoginActivity.showRegisterGuide(this.activity);
    }

    @Override
    public final void onMarked() {
        activity.startActivity(RegisterAccountActivity.createIntent(this.activity, RegisterAccountActivity.class));
    }
}
