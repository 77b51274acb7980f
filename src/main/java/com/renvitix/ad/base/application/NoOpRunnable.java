/*
 * Runnable that CrashHandler posts to the main thread; run does nothing.
 */
package com.renvitix.ad.base.application;

final class NoOpRunnable implements Runnable {
    final CrashHandler crashHandler;

    NoOpRunnable(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public final void run() {
    }
}
