/*
 * Supplies a device identifier that is cached in a static field after the first non-empty lookup,
 * plus thin wrappers for network state and the SDK level.
 */
package com.renvitix.ad.base.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.selsalin.caidaocloud.util.NetworkUtil;

/**
 * The device number sent with sign-ins and as the deviceNo header, and other device facts.
 */
public final class DeviceIdUtils {

    private static String deviceId;

    private DeviceIdUtils() {
    }

    /**
     * The phone's device id (IMEI) where the system still gives it to apps (before Android 10,
     * with READ_PHONE_STATE granted), else the ANDROID_ID of this install. Kept once found.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static synchronized String getDeviceId(Context context) {
        // The cached id is reused only when it is non-empty, so a lookup that found nothing is
        // tried again on the next call.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String id = null;
        // Before Android 10 (API 29) and with READ_PHONE_STATE granted, the telephony id is tried;
        // a SecurityException or a null manager leaves id null, so the fallback runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    id = tm.getDeviceId();
                }
            } catch (SecurityException e) {
                id = null;
            }
        }
        if (TextUtils.isEmpty(id)) {
            // ANDROID_ID is the fallback; if it is also null, null is returned and the next call
            // looks again.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        deviceId = id;
        return id;
    }

    /** Whether a network is connected (needs ACCESS_NETWORK_STATE). */
    public static boolean isNetworkConnected(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
