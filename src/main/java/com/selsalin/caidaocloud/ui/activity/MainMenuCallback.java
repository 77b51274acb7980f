/*
 * Handles the main-menu reply for the splash screen. A non-null JSON result is saved through
 * MenuHelper, then a REFRESH_MENU_ACTION broadcast goes out so listening screens can reload.
 * Failures are only logged.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.lidroid.xutils.util.LogUtils;

final class MainMenuCallback implements ApiCallback {
    private final SplashActivity activity;

    MainMenuCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        // A null result skips both the save and the broadcast.
        JSONObject model = (JSONObject) data;
        if (model != null) {
            // 保存主菜单
            MenuHelper.saveShareConfig(activity, model);
            // 刷新菜单
            activity.sendBroadcast(new Intent("REFRESH_MENU_ACTION"));
        }
    }

    @Override
    public final void onError(String message) {
        LogUtils.e("获取主菜单失败：" + message);
    }
}
