package com.selsalin.caidaocloud.im.fragment;

import android.view.View;

import com.hyphenate.easeui.widget.EaseChatExtendMenu;

final class ChatExtendMenuListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
    final ImChatFragment chatFragment;

    ChatExtendMenuListener(ImChatFragment fragment) {
        this.chatFragment = fragment;
    }

    /**
     * Every extend menu item opens the camera. itemId and view are ignored.
     */
    @Override
    public final void onClick(int itemId, View view) {
        chatFragment.onCameraClick();
    }
}
