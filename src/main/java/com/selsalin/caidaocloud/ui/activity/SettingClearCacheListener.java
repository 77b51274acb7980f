package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.widget.ExitDialogListener;

final class SettingClearCacheListener implements ExitDialogListener {
    SettingClearCacheListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Runs only after the user confirms signing out in the dialog.
        SettingActivity.signOut(activity);
    }

    final SettingActivity activity;
}
