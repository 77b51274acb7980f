/*
 * Receives results of SettingActivity's background cache threads on the handler's thread. A what
 * of 1 carries the formatted cache size for cacheSizeText, and a what of 2 marks a finished clear
 * and schedules SettingDelayedRunnable one second later; other codes are ignored.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Handler;
import android.os.Message;

final class SettingMessageHandler extends Handler {
    SettingMessageHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        String size = "";
        switch (message.what) {
            case 1:
                size = (String) message.obj;
                activity.cacheSizeText.setText(size);
                break;

            case 2:
                activity.handler.postDelayed(new SettingDelayedRunnable(this), 1000L);
                break;
        }
    }

    final SettingActivity activity;
}
