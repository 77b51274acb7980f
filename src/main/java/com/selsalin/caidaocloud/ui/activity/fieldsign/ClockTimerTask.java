/*
 * Fires on the Timer's background thread and hands the clock refresh to the UI thread, because
 * views may only be changed there.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign;

import java.util.TimerTask;

final class ClockTimerTask extends TimerTask {

    final FieldSignActivity activity;

    ClockTimerTask(FieldSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new ClockUpdateRunnable(this));
    }
}
