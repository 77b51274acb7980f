/*
 * Maps share SDK events for a WeChat friend share onto ShareCallBack: complete, error and cancel
 * become success, a failure text and cancel. With a null ShareCallBack, all three events are
 * ignored.
 */
package com.selsalin.caidaocloud.util.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 微信好友分享回调
 */

final class WeChatListener implements PlatformActionListener {
    final ShareCallBack callback;
    final WeChatPlatform platform;

    WeChatListener(WeChatPlatform platform, ShareCallBack callback) {
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        if (this.callback != null) {
            this.callback.onShareSuccess();
        }
    }

    @Override
    public final void onError(Platform platform, int action, Throwable throwable) {
        if (this.callback != null) {
            // The failure text joins the action code and the throwable's message with no
            // separator, and a throwable whose message is null adds the word "null".
            this.callback.onShareFailure(new StringBuilder().append(action).append(throwable != null ? throwable.getMessage() : "").toString());
        }
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        if (this.callback != null) {
            this.callback.cancelShare();
        }
    }
}
