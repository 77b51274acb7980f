/*
 * Stores the menu configuration returned after login through MenuHelper and broadcasts
 * REFRESH_MENU_ACTION so that receivers can react. A null result does nothing, and errors are only
 * shown as a toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.util.ToastUtils;

final class LoginResultCallback implements ApiCallback {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject menu = (JSONObject) obj;
        if (menu != null) {
            MenuHelper.saveShareConfig(this.activity, menu);
            activity.sendBroadcast(new Intent("REFRESH_MENU_ACTION"));
        }
    }

    @Override
    public final void onError(String message) {
        ToastUtils.show(message);
    }
}
