/*
 * Runs when a red packet dialog closes and reloads the chat message list, selecting its last item.
 */
package com.selsalin.caidaocloud.im.fragment;

import com.selsalin.caidaocloud.ui.fragment.RedEvpDismissListener;

final class MessageListRefreshCallback implements RedEvpDismissListener {
    final ImChatFragment chatFragment;

    MessageListRefreshCallback(ImChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onDismiss() {
        chatFragment.messageList.refreshSelectLast();
    }
}
