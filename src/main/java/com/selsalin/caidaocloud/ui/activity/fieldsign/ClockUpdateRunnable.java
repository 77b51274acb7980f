package com.selsalin.caidaocloud.ui.activity.fieldsign;

import com.selsalin.caidaocloud.util.DateUtil;

/**
 * Shows the device clock, not server time, formatted by DateUtil once per tick.
 */
final class ClockUpdateRunnable implements Runnable {

    final ClockTimerTask task;

    ClockUpdateRunnable(ClockTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.signTimeView.setText(DateUtil.formatTime(System.currentTimeMillis()));
    }
}
