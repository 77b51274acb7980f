/*
 * Writes the function-permission on/off flag to shared preferences through SharedPrefs.put under
 * one fixed key; the class keeps no state and cannot be instantiated.
 */
package com.selsalin.caidaocloud.permission;

import android.content.Context;

import com.renvitix.ad.base.common.SharedPrefs;

/**
 * Stored on/off switch of the function permissions; sign-out turns it off.
 */
public final class PermissionPrefs {

    static final String KEY_PERMISSION_ENABLED = "SHARE_PREFERENCE_PERMISSION_ENABLED";

    private PermissionPrefs() {
    }

    public static void setEnabled(Context context, boolean enabled) {
        SharedPrefs.put(context, KEY_PERMISSION_ENABLED, enabled);
    }
}
