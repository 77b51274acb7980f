/*
 * Opens the server address settings screen from the registration screen and expects a result back.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class RegisterAddressClickListener implements View.OnClickListener {
    RegisterAddressClickListener(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = SettingAddressActivity.getStartIntent((Context) activity);
        // The activity's result handling receives request code 68 for this screen.
        activity.startActivityForResult(intent, 68);
    }

    final RegisterAccountActivity activity;
}
