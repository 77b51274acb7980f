package com.selsalin.caidaocloud.ui.activity.fieldsign;

import com.selsalin.caidaocloud.util.DateUtils;

/**
 * Shows the device clock, not server time, formatted by DateUtils once per tick.
 */
final class ClockUpdateRunnable implements Runnable {

    final ClockTimerTask task;

    ClockUpdateRunnable(ClockTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.signTimeView.setText(DateUtils.formatTime(System.currentTimeMillis()));
    }
}
