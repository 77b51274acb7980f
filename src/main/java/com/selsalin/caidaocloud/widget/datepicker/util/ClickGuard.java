/*
 * Holds two guards for sign-in buttons. isFastClick uses ClickUtils's process-wide record of the
 * last tap, and the sign-in interval compares against a time stored through SharedPrefs under
 * KEY_LAST_SIGN_TIME. Callers check isTimeAllowed before sending and call onSignSuccess once a
 * sign-in succeeds. guard, isSignTimeAllowed and isInSignTime return the same results as
 * isFastClick and isTimeAllowed.
 */
package com.selsalin.caidaocloud.widget.datepicker.util;

import android.content.Context;
import android.view.View;

import com.renvitix.ad.base.common.SharedPrefs;

/**
 * Guards the sign-in buttons: a repeated tap is dropped, and after a successful sign-in another one is
 * allowed only once a minute has passed.
 */
public final class ClickGuard {

    public static final ClickGuard INSTANCE = new ClickGuard();

    private static final String KEY_LAST_SIGN_TIME = "KEY_LAST_SIGN_TIME";
    private static final long SIGN_INTERVAL_MS = 60 * 1000;

    private ClickGuard() {
    }

    /** True for a repeated tap on the same view within a second. */
    public static boolean isFastClick(View view) {
        return ClickUtils.isFastClick(view);
    }

    public static boolean guard(View view) {
        return isFastClick(view);
    }

    /** Records a successful sign-in. */
    public static void onSignSuccess(Context context) {
        SharedPrefs.put(context, KEY_LAST_SIGN_TIME, System.currentTimeMillis());
    }

    /** Whether a sign-in may be sent now: the last successful one is at least a minute old. */
    public static boolean isTimeAllowed(Context context) {
        long last = SharedPrefs.getLong(context, KEY_LAST_SIGN_TIME);
        long now = System.currentTimeMillis();
        // A stored time of zero or less counts as no earlier sign-in, and a stored time later than
        // now (clock set back) also allows one. For example, last = 1,000,000 ms and now =
        // 1,059,000 ms: the gap is 59,000, which is below 60,000, so the result is false.
        return last <= 0 || now < last || now - last >= SIGN_INTERVAL_MS;
    }

    public static boolean isSignTimeAllowed(Context context) {
        return isTimeAllowed(context);
    }

    public static boolean isInSignTime(Context context) {
        return isTimeAllowed(context);
    }
}
