/*
 * Fills LoginActivity's account field with a value picked elsewhere and puts the cursor after the
 * inserted text.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.widget.StringValueListener;

final class InputWatcher implements StringValueListener {
    final LoginActivity activity;

    InputWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onValueSelected(String str) {
        this.activity.accountInput.setText(str);
        // A selection at the text length places the cursor after the last character, so typing
        // continues at the end.
        this.activity.accountInput.setSelection(this.activity.accountInput.getEditableText().length());
    }
}
