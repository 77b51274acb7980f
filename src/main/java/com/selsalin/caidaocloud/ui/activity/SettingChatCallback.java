/*
 * Callback for a chat SDK operation started from SettingActivity; all three methods are empty, so
 * its success, progress and errors are ignored.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.hyphenate.EMCallBack;

final class SettingChatCallback implements EMCallBack{
    SettingChatCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int i, String s) {
    }

    @Override
    public final void onProgress(int i, String s) {
    }

    @Override
    public final void onSuccess() {
    }

    final SettingActivity activity;
}
