/*
 * Static checks of login and registration input; each returns false for null or empty text and
 * trims before testing.
 */
package com.selsalin.caidaocloud.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * Checks of addresses and mobile numbers typed or received at login and registration.
 */
public final class UrlUtils {

    /**
     * Java's \d matches only ASCII digits by default, and the anchors make "+8613800138000" fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private UrlUtils() {
    }

    /**
     * True for an http or https address ("http://host/path"); a relative path such as
     * "mobile/page.html" is false.
     */
    public static boolean isAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * True when the text is a well-formed http or https address.
     */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && HttpUrl.parse(url.trim()) != null;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile.trim()).matches();
    }

    public static boolean isMobile(String mobile) {
        return isMobileNumber(mobile);
    }
}
