/*
 * Holds the server addresses and a status bar colour in the single instance that CommonApplication
 * keeps. The static reset and clear methods reach that instance through current(), and getBaseUrl
 * picks the address in priority order.
 */
package com.selsalin.caidaocloud.common;

import android.text.TextUtils;

import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.renvitix.ad.base.application.BApplication;

/**
 * The process-wide state that CommonApplication holds: the server address and a few display
 * values. Start-up writes baseUrl; login writes the tenant address to webUrl; sign-out resets.
 */
public class AppState {
    /** The server address chosen at start-up or in the address picker. */
    public String baseUrl;
    /** The tenant server address that login returned; it wins over baseUrl while set. */
    public String webUrl;
    /** The page a web screen opens when it is given no URL. */
    public String startUrl;
    /** Status bar colour ("#RRGGBB") of the fragment host screens; null uses the default. */
    public String statusBarColor;

    /**
     * The address requests and relative file paths are joined to: the tenant address after login,
     * else the chosen one, else the one the Retrofit client uses.
     */
    public String getBaseUrl() {
        // TextUtils.isEmpty treats "" like null, so an empty webUrl falls through to baseUrl.
        if (!TextUtils.isEmpty(webUrl)) {
            return webUrl;
        }
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        // With neither address set, the Retrofit client's address is the last resort.
        return ApiServiceFactory.baseUrl;
    }

    private static AppState current() {
        BApplication application = BApplication.getInstance();
        // When the application is not a CommonApplication, this returns null, and reset and clear
        // then do nothing.
        return application instanceof CommonApplication ? ((CommonApplication) application).appState : null;
    }

    /** Drops what the signed-in session set: the tenant address and the start page. */
    public static void reset() {
        // baseUrl and statusBarColor are kept, so the chosen server survives sign-out.
        AppState state = current();
        if (state != null) {
            state.webUrl = null;
            state.startUrl = null;
        }
    }

    /** Drops the display values, so the next screens use the defaults. */
    public static void clear() {
        // Only statusBarColor is dropped; the addresses are left alone.
        AppState state = current();
        if (state != null) {
            state.statusBarColor = null;
        }
    }
}
