/*
 * Completion callback for the IM logout started by LogoutTask; success is only logged, and errors
 * and progress are ignored.
 */
package com.selsalin.caidaocloud.application;

import com.hyphenate.EMCallBack;
import com.lidroid.xutils.util.LogUtils;

final class LogoutCallback implements EMCallBack {
    final LogoutTask owner;

    LogoutCallback(LogoutTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        LogUtils.e("登录退出成功");
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
