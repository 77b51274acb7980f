/*
 * Handles batches of incoming IM messages by sending an ACTION_IM_MESSAGE_UPDATE broadcast and
 * passing the batch to EaseUI's notifier. Single-message callbacks do nothing.
 */
package com.selsalin.caidaocloud.application;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.List;

final class MessageBroadcastListener implements EaseUI.NewMessageListener {
    final CDCloudApplication application;

    MessageBroadcastListener(CDCloudApplication application) {
        this.application = application;
    }

    @Override
    public void onNewMessageReceived(EMMessage message) {

    }

    @Override
    public void onNewMessageReceived(List<EMMessage> messages) {
        //发送广播
        Intent intent = new Intent("ACTION_IM_MESSAGE_UPDATE");
        // The intent carries no extras, so receivers learn only that new messages arrived.
        application.sendBroadcast(intent);
        EaseUI.getInstance().getNotifier().onNewMesg(messages);
    }

}
