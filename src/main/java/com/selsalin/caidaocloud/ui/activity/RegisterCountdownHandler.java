/*
 * Updates the send-code button from countdown messages posted to the handler's thread; only
 * messages whose what is 34 are handled.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.qingyue.cloud.R;

final class RegisterCountdownHandler extends Handler {
    RegisterCountdownHandler(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int msgType = message.what;
        int msgCount = message.arg1;
        if (msgType == 34)
            if (!activity.privacyAgreed) {
                activity.sendCodeView.setEnabled(false);
                activity.sendCodeView.setText(msgCount + activity.getResources().getString(R.string.common_label_second));
            } else {
                activity.sendCodeView.setEnabled(true);
                activity.sendCodeView.setText(activity.getResources().getString(R.string.register_label_code));
            }
    }

    private final RegisterAccountActivity activity;
}
