/*
 * Background loop that sleeps one second, then posts message 1 to the activity's handler,
 * repeating while activity.rotating stays true.
 */
package com.selsalin.caidaocloud.ui.activity;

final class SignClockRunnable implements Runnable {
    private final WifiSignActivity activity;

    SignClockRunnable(WifiSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            while (activity.rotating) {
                Thread.sleep(1000);
                activity.handler.sendEmptyMessage(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
