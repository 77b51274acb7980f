/*
 * Clears two pieces of sign-in state: the stored login reply in shared preferences and the WebView
 * session cookies, so the next web page opens signed out.
 */
package com.selsalin.caidaocloud.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;

import com.renvitix.ad.base.common.SharedPrefs;
import com.selsalin.caidaocloud.constant.PreferencesConstant;

/**
 * Ends the local session at sign-out: the stored login reply (with its token) and the web
 * pages' session cookies.
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    public static void clear(Context context) {
        SharedPrefs.remove(context, PreferencesConstant.loginedResponseKey);
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The callback is null, so the removal is not waited for; cookies with an expiry date
            // are left by either branch.
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }
    }
}
