/*
 * CrashGuard callback that prints every reported throwable. For uncaught ones it also posts a
 * NoOpRunnable to the main looper's queue.
 */
package com.renvitix.ad.base.application;

import android.os.Handler;
import android.os.Looper;

import com.crash.guard.CrashCallback;

final class CrashHandler extends CrashCallback {
    final BApplication app;

    CrashHandler(BApplication app) {
        this.app = app;
    }

    @Override
    public final void onUncaughtException(Throwable thr) {
        thr.printStackTrace();
        new Handler(Looper.getMainLooper()).post(new NoOpRunnable(this));
    }

    @Override
    public final void onException(Throwable thr) {
        thr.printStackTrace();
    }
}
