/*
 * Handles the positive button of the shared settings dialog. It dismisses rationaleDialog, opens
 * the system application-details screen for the package named in the URI, and then calls the
 * activity's onSettingsRequested hook.
 */
package com.selsalin.caidaocloud.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 跳转到应用的系统设置页面
 */
final class SettingsOpenListener implements DialogInterface.OnClickListener {

    final PermissionCheckBaseActivity activity;

    SettingsOpenListener(PermissionCheckBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull DialogInterface dialog, int which) {
        activity.rationaleDialog.dismiss();
        Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The settings screen picks the app from a package:<name> URI, and here the name is a
        // fixed literal rather than one read from the context.
        Uri uri = Uri.parse("package:" + "com.selsalin.caidaocloud");
        intent.setData(uri);
        activity.startActivity(intent);
        // startActivity only launches the settings screen, so this hook runs before the user has
        // changed anything there.
        activity.onSettingsRequested();
    }
}
