/*
 * Handles the group red packet status reply. It hides the loading indicator, then shows a server
 * error toast for status -1, opens the detail screen for status 3, and shows the red packet dialog
 * for any other status. On error it hides the indicator and shows the server's message.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.ui.activity.integral.RedEvpDetailActivity;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.hyphenate.chat.EMMessage;
import com.qingyue.cloud.R;

final class GroupRedEvpStatusCallback implements ApiCallback {
    final ImChatFragment chatFragment;

    final String redEvpId;
    final EMMessage message;
    final String extraData;

    GroupRedEvpStatusCallback(ImChatFragment chatFragment, String redEvpId, EMMessage message, String extraData) {
        this.chatFragment = chatFragment;
        this.redEvpId = redEvpId;
        this.message = message;
        this.extraData = extraData;
    }

    @Override
    public final void onSuccess(Object data) {
        Integer status = (Integer) data;
        chatFragment.redPacketApi.hideProgress();
        // 接口异常
        if (status == -1) {
            chatFragment.getContext();
            ToastUtils.show(chatFragment.getResources().getString(R.string.common_label_server_error));
            return;
        }

        if (status == 3) {
            // true marks the packet as a group packet, and toChatUsername supplies the group id.
            Intent intent = RedEvpDetailActivity.newIntent(chatFragment.getContext(), true, redEvpId, chatFragment.toChatUsername);
            chatFragment.startActivity(intent);
        } else {
            // The first flag is true for status 1 or 2. For example, status 0 gives false while
            // status 2 gives true. The group flag is true whenever chatType is 2, which is the
            // only case that creates this callback.
            chatFragment.showRedEvpDialog(message, extraData, redEvpId, status == 1 || status == 2, chatFragment.chatType == 2, status);
        }

    }

    @Override
    public final void onError(String message) {
        chatFragment.redPacketApi.hideProgress();
        chatFragment.getContext();
        ToastUtils.show(message);
    }
}
