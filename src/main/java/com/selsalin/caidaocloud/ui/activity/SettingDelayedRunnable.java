/*
 * Runs one second after the cache is cleared: hides the progress, shows the clean-done feedback
 * and starts measuring the cache again so the shown size updates.
 */
package com.selsalin.caidaocloud.ui.activity;

final class SettingDelayedRunnable implements Runnable {
    SettingDelayedRunnable(SettingMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.activity.requestHelper.hideProgress();
        SettingActivity.showCleanDone(handler.activity);
        SettingActivity.startCacheTask(handler.activity, handler.activity);
    }

    final SettingMessageHandler handler;
}
