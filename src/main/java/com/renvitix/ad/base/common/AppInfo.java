/*
 * Static helpers that read the app's own PackageInfo and manifest meta-data through
 * PackageManager.
 */
package com.renvitix.ad.base.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.selsalin.caidaocloud.application.CommonApplication;

/**
 * Application information helpers
 */
public final class AppInfo {
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // A null context falls back to the CommonApplication instance's application context.
            // Any exception, including a failed lookup, is printed and turned into a null result,
            // so callers must check for null.
            context = context == null ? CommonApplication.getInstance2().getApplicationContext() : context;
            PackageManager pm = context.getPackageManager();
            return pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getMetaData(Context context, String key, T def) {
        ApplicationInfo ai = null;
        Bundle meta = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            meta = ai.metaData;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            meta = null;
        }
        // A missing meta-data bundle and a missing key both yield def. The cast is unchecked, so a
        // stored value of another type fails only where the caller uses it as T.
        if (meta != null) {
            Object result = meta.get(key);
            if (result == null) {
                return def;
            }
            return (T) result;
        }
        return def;
    }
}
