/*
 * Handles the tick messages posted while the sign screen rotates. Once Wi-Fi is either enabled or
 * disabled, it stops the rotation and its animation, then applies the Wi-Fi info for that state.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Handler;
import android.os.Message;

final class SignClockHandler extends Handler {

    private final WifiSignActivity activity;

    SignClockHandler(WifiSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A tick while Wi-Fi is in neither state, such as while it is switching, is ignored and
        // rotation continues.
        if (msg.what == 1 && (activity.wifiHelper.isWifiDisabled() || activity.wifiHelper.isWifiEnabled())) {
            WifiSignActivity.stopRotating(activity);
            WifiSignActivity.endRotateAnimation(activity);
            if (activity.wifiHelper.isWifiEnabled()) {
                WifiSignActivity.applyWifiInfo(activity, true);
            } else if (activity.wifiHelper.isWifiDisabled()) {
                WifiSignActivity.applyWifiInfo(activity, false);
            }
        }
    }
}
