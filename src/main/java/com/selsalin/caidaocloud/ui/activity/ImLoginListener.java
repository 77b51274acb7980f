/*
 * Reacts to the Hyphenate IM login result: a failure is only logged, while success registers the
 * activity's connection listener and then has the client load all groups and conversations.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.lidroid.xutils.util.LogUtils;

final class ImLoginListener implements EMCallBack {
    final IndexActivity activity;

    ImLoginListener(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.e("登录失败");
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onSuccess() {
        activity.addImConnectionListener();
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
    }
}
