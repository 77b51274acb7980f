/*
 * Handles the result of the single-packet receive request started by OpenRedEvpFragment, in the
 * same way PickRedEvpCallback handles group picks. Code -2 hides the open button and shows the
 * server's message. Success stops the pulse, logs the count, flips the pending layout and sends a
 * text message about the opened packet to the packet's user name. Any other error stops the pulse
 * and shows a toast. All view and animator state lives in the owning fragment.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiErrorCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lidroid.xutils.util.LogUtils;

final class ReceiveRedEvpCallback implements ApiErrorCallback {
    final OpenRedEvpFragment owner;

    ReceiveRedEvpCallback(OpenRedEvpFragment fragment) {
        owner = fragment;
    }

    @Override // com.selsalin.caidaocloud.network.ApiErrorCallback
    public void onApiError(int code, String message, String extra) {
        // Other codes change nothing, and the pulse animation is not touched here.
        if (code == -2) {
            owner.openButton.setVisibility(View.INVISIBLE);
            TextView errorView = owner.errorView;
            // The text stays empty when the server sends a null or empty message.
            String text = "";
            errorView.setVisibility(View.VISIBLE);
            TextView errorTextView = owner.errorView;
            if (!TextUtils.isEmpty(message)) {
                text = message;
            }
            errorTextView.setText(text);
        }
    }

    @Override // com.selsalin.caidaocloud.network.ApiErrorCallback
    public void onSuccess(Object result) {
        // The result must be a non-null Integer amount, because it is unboxed when the update
        // listener is built.
        Integer count = (Integer) result;
        if (owner.pulseAnimator != null) {
            owner.pulseAnimator.cancel();
        }
        // The count is logged before the flip starts.
        LogUtils.e("---pickRedEvp--:" + String.valueOf(count));
        // The rotation set may already exist if the pick path built it; it is then cancelled and
        // restarted, keeping the listener and count from its first build. Rotation runs 800 ms,
        // scale 400 ms.
        if (owner.rotateAnimator == null) {
            owner.rotateAnimator = new AnimatorSet();
            ObjectAnimator rotation = ObjectAnimator.ofFloat(owner.pendingLayout, "rotationY", 0.0f, 180.0f);
            rotation.setDuration(800);
            rotation.addUpdateListener(new RotateUpdateListener(owner, count));
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(owner.pendingLayout, "scaleX", 0.5f, 0.7f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(owner.pendingLayout, "scaleY", 0.5f, 0.7f);
            scaleX.setDuration(400);
            scaleY.setDuration(400);
            owner.rotateAnimator.setInterpolator(new LinearInterpolator());
            owner.rotateAnimator.play(rotation).with(scaleY).with(scaleX);
        } else {
            owner.rotateAnimator.cancel();
        }
        owner.rotateAnimator.start();

        // Send a command message announcing that the red packet was opened
        String content = "暂不支持红包领取消息,请升级版本";
        // The message is addressed to the packet's user name, with notifications suppressed.
        String to = owner.userName;
        EMMessage mMessage = EMMessage.createTxtSendMessage(content, to);
        UserModel cacheUser = UserUtils.getUser(owner.getContext());
        mMessage.setAttribute("em_ignore_notification", true);
        // sender_name is the original message's "n" attribute, or null if it has none.
        String company = owner.imMessage.getStringAttribute("n", null);
        String senderId;
        // The sender is the current user for a packet this device sent, otherwise the original
        // sender. The receiver id and name come from the stored local user.
        if (owner.imMessage.direct() == EMMessage.Direct.SEND) {
            senderId = EMClient.getInstance().getCurrentUser();
        } else {
            senderId = owner.imMessage.getFrom();
        }
        mMessage.setAttribute("sender_id", senderId);
        mMessage.setAttribute("sender_name", company);
        mMessage.setAttribute("recever_id", cacheUser.getImUser());
        mMessage.setAttribute("recver_name", cacheUser.getName());

        mMessage.setAttribute("command_type", "1");
        // Only group packets switch the chat type to group chat.
        if (owner.groupRedEvp) {
            mMessage.setChatType(EMMessage.ChatType.GroupChat);
        }

        EMClient.getInstance().chatManager().sendMessage(mMessage);
    }

    @Override // com.selsalin.caidaocloud.network.ApiErrorCallback
    public void onError(String message) {
        // The pulse is stopped and the error message is shown as a toast.
        if (owner.pulseAnimator != null) {
            owner.pulseAnimator.cancel();
        }
        owner.getContext();
        ToastUtils.show(message);
    }
}
