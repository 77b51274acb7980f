/*
 * Registered by ConversationListFragment for LOCAL_CHANGE_ACTION. It ignores the intent's contents
 * and calls the fragment's refreshTexts on every broadcast.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 会话列表刷新接收器，切换语言时刷新文字及列表
final class ConversationRefreshReceiver extends BroadcastReceiver {
    final ConversationListFragment fragment;

    ConversationRefreshReceiver(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        fragment.refreshTexts();
    }
}
