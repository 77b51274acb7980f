/*
 * Dialog button handler that does nothing, so pressing that button leaves the address list and
 * selection as they were.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.DialogInterface;

final class SettingAddressCancelListener implements DialogInterface.OnClickListener {
    SettingAddressCancelListener(SettingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int seletor) {
    }

    private final SettingAddressActivity activity;
}
