/*
 * Handles the private red packet status reply. It hides the loading indicator, then shows a server
 * error toast for status -1. For status 2, or status 1 on a packet this user sent, it opens the
 * detail screen; otherwise it shows the red packet dialog. On error it hides the indicator and
 * shows the server's message.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.ui.activity.integral.RedEvpDetailActivity;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.hyphenate.chat.EMMessage;
import com.qingyue.cloud.R;

final class PrivateRedEvpStatusCallback implements ApiCallback {
    final ImChatFragment chatFragment;
    final EMMessage message;
    final String redEvpId;
    final String extraData;

    PrivateRedEvpStatusCallback(ImChatFragment chatFragment, EMMessage message, String redEvpId, String extraData) {
        this.chatFragment = chatFragment;
        this.message = message;
        this.redEvpId = redEvpId;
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
        // 状态为2，或自己发出且状态为1时查看详情
        if (status == 2 || (status == 1 && message.direct() == EMMessage.Direct.SEND)) {
            Intent intent = RedEvpDetailActivity.newIntent(chatFragment.getContext(), false, redEvpId, chatFragment.toChatUsername);
            chatFragment.startActivity(intent);
        } else {
            // The first flag is true only for status 3, and the group flag is always false for a
            // private chat.
            chatFragment.showRedEvpDialog(message, extraData, redEvpId, status == 3, false, status);
        }
    }

    @Override
    public final void onError(String msg) {
        chatFragment.redPacketApi.hideProgress();
        chatFragment.getContext();
        ToastUtils.show(msg);
    }
}
