/*
 * Keeps one process-wide record of the last tap (its time and the view's identity) and compares
 * each new tap with it; the method is synchronized because all callers share these statics.
 */
package com.selsalin.caidaocloud.widget.datepicker.util;

import android.view.View;

/**
 * Tells a repeated tap (the same view again within a second) from a new one, so that a form is not
 * submitted twice.
 */
public final class ClickUtils {

    private static final long MIN_CLICK_INTERVAL_MS = 1000;
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    private ClickUtils() {
    }

    /** True for a tap on the same view less than a second after the last one; the tap is recorded. */
    public static synchronized boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        // identityHashCode stands for the view object; a null view maps to NO_ID, so two null taps
        // in a row count as the same view.
        int id = view == null ? View.NO_ID : System.identityHashCode(view);
        boolean fast = id == lastViewId && now - lastClickTime < MIN_CLICK_INTERVAL_MS;
        // A fast tap is recorded too, so taps kept under a second apart all stay fast.
        lastClickTime = now;
        lastViewId = id;
        return fast;
    }

    public static boolean isFastDoubleClick(View view) {
        return isFastClick(view);
    }
}
