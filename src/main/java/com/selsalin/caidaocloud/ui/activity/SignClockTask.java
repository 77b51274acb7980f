/*
 * Timer task that moves each run onto the UI thread, so SignClockUpdater can change views.
 */
package com.selsalin.caidaocloud.ui.activity;

import java.util.TimerTask;

final class SignClockTask extends TimerTask {
    final WifiSignActivity activity;

    SignClockTask(WifiSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new SignClockUpdater(this));
    }

}
