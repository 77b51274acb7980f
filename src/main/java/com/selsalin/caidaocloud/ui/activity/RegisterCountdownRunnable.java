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
                    activity.handler.sendMessage(message);
                    // Reaching zero sets the flag, which ends the loop and lets the handler
                    // restore the button.
                    if (activity.countdownSeconds == 0)
                        activity.privacyAgreed = true;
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
