/*
 * Handles the negative button of the shared settings dialog built by
 * PermissionCheckBaseActivity.showRationaleDialog: it closes the activity's rationaleDialog first
 * and then reports the refusal through the callback's onRefused.
 */
package com.selsalin.caidaocloud.permission;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * 对话框拒绝监听
 */
final class DialogRefuseListener implements DialogInterface.OnClickListener {

    final PermissionCheckBaseActivity activity;

    final PermissionCallback callback;

    DialogRefuseListener(PermissionCheckBaseActivity activity, PermissionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        activity.rationaleDialog.dismiss();
        callback.onRefused();
    }
}
