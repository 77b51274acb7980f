package com.selsalin.caidaocloud.ui.activity;

import android.os.Message;

import com.lidroid.xutils.util.LogUtils;

/**
 * Background countdown that posts one tick per second until privacyAgreed turns true.
 */
final class RegisterCountdownRunnable implements Runnable {
    RegisterCountdownRunnable(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            while (!activity.privacyAgreed)
                synchronized (this) {
                    Message message = Message.obtain();
                    message.what = 34;
                    // Sends the current value, then decrements; starting at 60 it posts 60 down to
                    // 1.
                    message.arg1 = activity.countdownSeconds--;
                    // Reaching zero sets the flag before the last tick is sent, which ends the loop
                    // and lets the handler restore the button on that tick.
                    if (activity.countdownSeconds == 0)
                        activity.privacyAgreed = true;
                    activity.handler.sendMessage(message);
                    Thread.sleep(1000L);
                }
            return;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached only after an interrupt; the flag is left false.
        LogUtils.e("----send sms count error");
        return;
    }

    private final RegisterAccountActivity activity;
}
