/*
 * Refreshes the sign screen's date label with an estimate of the server time, formatted as
 * month-day hour:minute:second.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.widget.TextView;

import java.text.SimpleDateFormat;

final class SignClockUpdater implements Runnable {
    final SignClockTask task;

    SignClockUpdater(SignClockTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.activity.signType != null) {// 已获取签到信息
            TextView dateView = task.activity.dateView;
            WifiSignActivity activity = task.activity;
            // Example: a server time of 1000 s received 2500 ms ago shows 1000000 + 2500 ms. A
            // server time of 0 falls back to the device clock.
            long currentTimeMillis = System.currentTimeMillis();
            // server time plus the time passed since it was received
            dateView.setText(new SimpleDateFormat("MM-dd HH:mm:ss")
                    .format(activity.signType != null && activity.signType.getCurrentTime() != 0L
                    ? activity.signType.getCurrentTime() * 1000L + (currentTimeMillis - activity.timestamp) : System.currentTimeMillis()));
        }
    }
}
