/*
 * Updates the chat title when CHANGE_GROUP_NAME_ACTION arrives. In group chats (chatType 2) it
 * reads the group's current name from the local group manager, using toChatUsername. Private
 * chats, other actions and groups not found leave the title unchanged.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

final class GroupNameChangeReceiver extends BroadcastReceiver {
    final ImChatFragment chatFragment;

    GroupNameChangeReceiver(ImChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        //通过广播修改群名称
        if (intent.getAction().equals("CHANGE_GROUP_NAME_ACTION")) {
            //群聊
            if (chatFragment.chatType == 2) {
                EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(chatFragment.toChatUsername);
                if (emGroup != null)
                    chatFragment.titleBar.setTitle(emGroup.getGroupName());
            }
        }
    }
}
