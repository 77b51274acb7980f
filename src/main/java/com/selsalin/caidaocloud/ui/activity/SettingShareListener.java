/*
 * ShareSDK result listener for SettingActivity whose cancel, complete and error methods are all
 * empty, so nothing happens after a share finishes or fails.
 */
package com.selsalin.caidaocloud.ui.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class SettingShareListener implements PlatformActionListener {
    SettingShareListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(Platform platform, int code) {
    }

    @Override
    public final void onComplete(Platform platform, int code, HashMap<String, Object> map) {
    }

    @Override
    public final void onError(Platform platform, int code, Throwable throwable) {
    }

    final SettingActivity activity;
}
