/*
 * Handles the positive button of the dialog from showPermissionRationale by calling notifyAgreed,
 * so the callback's onAgreed runs only if its weakly held activity still exists; the stored
 * activity field is not read here.
 */
package com.selsalin.caidaocloud.permission;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * 同意时通知回调
 */
final class RationaleAgreeListener implements DialogInterface.OnClickListener {

    final PermissionCheckBaseActivity activity;

    final PermissionCallback callback;

    RationaleAgreeListener(PermissionCheckBaseActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        callback.notifyAgreed();
    }
}
