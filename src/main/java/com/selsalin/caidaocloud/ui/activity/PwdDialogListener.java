/*
 * Handles the password dialog that is shown on a 401 login status. Cancel dismisses the dialog.
 * The setting choice opens FindPassWordActivity filled with the account that LoginActivity saved,
 * reached through the parent callback.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.ui.fragment.PwdDialogFragment;

final class PwdDialogListener implements com.selsalin.caidaocloud.ui.fragment.PwdDialogListener {
    final LoginResponseCallback parent;
    final PwdDialogFragment dialog;

    PwdDialogListener(LoginResponseCallback loginResponseCallback, PwdDialogFragment pwdDialogFragment) {
        this.parent = loginResponseCallback;
        this.dialog = pwdDialogFragment;
    }

    @Override
    public final void onCancel() {
        dialog.dismiss();
    }

    @Override
    public final void onSetting() {
        parent.activity.startActivity(FindPassWordActivity.newIntent(this.parent.activity, this.parent.activity.savedAccount));
    }
}
