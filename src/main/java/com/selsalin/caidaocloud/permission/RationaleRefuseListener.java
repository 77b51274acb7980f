/*
 * Handles the negative button of the dialog from showPermissionRationale by calling the callback's
 * onRefused directly, with no check that the activity still exists; the stored activity field is
 * not read here.
 */
package com.selsalin.caidaocloud.permission;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * 拒绝时通知回调
 */
final class RationaleRefuseListener implements DialogInterface.OnClickListener {

    final PermissionCheckBaseActivity activity;

    final PermissionCallback callback;

    RationaleRefuseListener(PermissionCheckBaseActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        callback.onRefused();
    }
}
