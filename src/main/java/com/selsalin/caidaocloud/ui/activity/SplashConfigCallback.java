/*
 * Chooses the splash screen's next step from the login check. Status 1 saves the login result; any
 * other status, a null result or an error opens LoginActivity.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;

final class SplashConfigCallback implements ApiCallback {

    private final SplashActivity activity;

    SplashConfigCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        JSONObject loginInfo = (JSONObject) data;
        // getIntValue reads a missing status as 0, so it counts as failure.
        if (loginInfo != null && loginInfo.getIntValue("status") == 1) {
            activity.saveLoginResult(loginInfo);
        } else {
            activity.navigateTo(LoginActivity.class, true);
        }
    }

    @Override
    public final void onError(String message) {
        activity.navigateTo(LoginActivity.class, true);
    }

}
