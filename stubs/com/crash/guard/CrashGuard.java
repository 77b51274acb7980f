// Stand-in for CrashGuard's com.crash.guard.CrashGuard (not served by any registry): installs a
// default uncaught-exception handler that keeps the app alive and reports every such exception to
// the CrashCallback.
package com.crash.guard;

import android.content.Context;
import android.os.Looper;

public final class CrashGuard {

    private CrashGuard() {
    }

    /**
     * From now on an exception that ends a background thread goes to callback.onUncaughtException,
     * and one that escapes the main thread's loop goes to callback.onException, after which the
     * main thread resumes its message loop instead of ending the process.
     */
    public static void install(Context context, final CrashCallback callback) {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (Looper.getMainLooper() != null && thread == Looper.getMainLooper().getThread()) {
                    callback.onException(throwable);
                    keepMainLoopRunning(callback);
                } else {
                    callback.onUncaughtException(throwable);
                }
            }
        });
    }

    /**
     * Runs the main thread's message loop again; each further exception escaping it is reported
     * and the loop restarted.
     */
    private static void keepMainLoopRunning(CrashCallback callback) {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable throwable) {
                callback.onException(throwable);
            }
        }
    }
}
