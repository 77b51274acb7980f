package com.selsalin.caidaocloud.im.fragment;

import android.view.View;

import com.hyphenate.easeui.widget.EaseChatExtendMenu;

final class ChatExtendMenuListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
    final ImChatFragment chatFragment;

    ChatExtendMenuListener(ImChatFragment fragment) {
        this.chatFragment = fragment;
    }

    /**
     * Item 4, the red packet item ImChatFragment registers with this listener, opens the send screen;
     * any other item opens the camera.
     */
    @Override
    public final void onClick(int itemId, View view) {
        if (itemId == 4) {
            chatFragment.startSendRedEvp();
            return;
        }
        chatFragment.onCameraClick();
    }
}
