/*
 * Receives the sign type, stores it, and derives signStatus from its register type. It records the
 * local time of receipt for the clock and sets the title to sign out or sign in. It then starts
 * the clock timer and loads the Wi-Fi list.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.SignTypeInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class SignTypeCallback implements ApiCallback {

    private final WifiSignActivity activity;

    SignTypeCallback(WifiSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // 设置签到签退时间
        activity.signType = (SignTypeInfo) data;
        if (activity.signType == null) {
            activity.signStatus = 2;// 签到
        } else {
            activity.signStatus = activity.signType.getRegisterType();
        }
        // Paired with the server time, so the clock can add the time passed since this moment.
        activity.timestamp = System.currentTimeMillis();
        // Any status other than 1, including the 2 used for a null result, shows sign in.
        if (activity.signStatus == 1) {//签退
            activity.titleView.setText(activity.getResources().getString(R.string.sign_wifi_sign_out));
        } else {//签到
            activity.titleView.setText(activity.getResources().getString(R.string.sign_wifi_sign_in));
        }
        WifiSignActivity.startClockTimer(activity);
        WifiSignActivity.loadWifiList(activity);
    }

    @Override
    public final void onError(String message) {
        ToastUtils.show(message);
    }

}
