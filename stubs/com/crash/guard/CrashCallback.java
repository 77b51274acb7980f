// Stand-in for CrashGuard's com.crash.guard.CrashCallback (the library is not served by any
// registry): what the app is told about the exceptions that CrashGuard catches.
package com.crash.guard;

public abstract class CrashCallback {

    public CrashCallback() {
    }

    /**
     * An exception ended a background thread; the app itself keeps running.
     */
    public void onUncaughtException(Throwable throwable) {
    }

    /**
     * An exception escaped a task of the main thread; CrashGuard has caught it and the main thread
     * goes on with its next message.
     */
    public void onException(Throwable throwable) {
    }
}
