// Stand-in for xUtils 2's com.lidroid.xutils.util.LogUtils (the library is not served by any
// registry): the two log calls the app makes, written to android.util.Log under the caller's class name.
package com.lidroid.xutils.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String content) {
        Log.d(callerTag(), String.valueOf(content));
    }

    public static void e(String content) {
        Log.e(callerTag(), String.valueOf(content));
    }

    /**
     * Simple name of the class that called d or e, e.g. "ApiRequester".
     */
    private static String callerTag() {
        // The tag is only the caller's simple class name; xUtils 2 also adds the method name and
        // line.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "LogUtils";
        }
        String className = trace[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
