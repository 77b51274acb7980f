/*
 * Fills the chat screen's launch intent from a conversation. Group conversations get chatType 2,
 * and every conversation passes its id as userId.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;
import com.hyphenate.chat.EMConversation;

final class ChatLaunchCallback implements IntentConfigurer {
    final ConversationItemClickListener listener;
    final EMConversation conversation;

    ChatLaunchCallback(ConversationItemClickListener listener, EMConversation conversation) {
        this.listener = listener;
        this.conversation = conversation;
    }

    @Override
    public final void configure(Intent intent) {
        if (EMConversation.EMConversationType.GroupChat.equals(this.conversation.getType())) {
            // Non-group conversations write no chatType extra, so the chat screen uses whatever
            // default it reads.
            intent.putExtra("chatType", 2);
        }
        intent.putExtra("userId", this.conversation.conversationId());
    }
}
