/*
 * Runs a page's back request on the handler, setting finishOnBack before calling onBackPressed so
 * that back handling reads the requested flag.
 */
package com.selsalin.caidaocloud.web.bridge;

final class BackRunnable implements Runnable {
    final JsBridge bridge;
    final boolean enabled;

    BackRunnable(JsBridge bridge, boolean enabled) {
        this.bridge = bridge;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        this.bridge.activity.finishOnBack = this.enabled;
        this.bridge.activity.onBackPressed();
    }
}
