/*
 * Handles the result of the group-packet pick request started by OpenRedEvpFragment. A failure
 * with code -2 hides the open button and shows the server's message. Success stops the pulse,
 * flips the pending layout, and sends a text message about the opened packet to the packet's user
 * name. Any other error stops the pulse and shows a toast. The fragment's package-private views
 * and animators are read and written directly.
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

final class PickRedEvpCallback implements ApiErrorCallback {
    final OpenRedEvpFragment owner;

    PickRedEvpCallback(OpenRedEvpFragment fragment) {
        this.owner = fragment;
    }

    @Override // com.selsalin.caidaocloud.network.ApiErrorCallback
    public void onApiError(int code, String message, String extra) {
        // Only code -2 is handled; this method leaves the pulse animation as it is.
        if (code == -2) {
            this.owner.openButton.setVisibility(View.INVISIBLE);
            TextView errorView = this.owner.errorView;
            errorView.setVisibility(View.VISIBLE);
            TextView errorTextView = this.owner.errorView;
            // A null or empty message shows as an empty error text.
            String text = "";
            if (!TextUtils.isEmpty(message)) {
                text = message;
            }
            errorTextView.setText(text);
        }
    }

    @Override // com.selsalin.caidaocloud.network.ApiErrorCallback
    public void onSuccess(Object result) {
        // The result must be a non-null Integer, the amount shown after the flip, because it is
        // cast and then unboxed into the listener.
        Integer count = (Integer) result;
        if (owner.pulseAnimator != null) {
            owner.pulseAnimator.cancel();
        }
        // The set is built once: a Y rotation from 0 to 180 degrees over 800 ms, together with a
        // scale from 0.5 to 0.7 over 400 ms, so the scale settles halfway through the flip. A
        // reused set keeps the listener, and so the count, from its first build.
        if (owner.rotateAnimator == null) {
            owner.rotateAnimator = new AnimatorSet();
            ObjectAnimator rotation = ObjectAnimator.ofFloat(owner.pendingLayout, "rotationY", 0.0f, 180.0f);
            rotation.setDuration(800L);
            rotation.addUpdateListener(new RotateUpdateListener(this.owner, count));
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(owner.pendingLayout, "scaleX", 0.5f, 0.7f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(owner.pendingLayout, "scaleY", 0.5f, 0.7f);
            scaleX.setDuration(400L);
            scaleY.setDuration(400L);
            owner.rotateAnimator.setInterpolator(new LinearInterpolator());
            owner.rotateAnimator.play(rotation).with(scaleY).with(scaleX);
        } else {
            owner.rotateAnimator.cancel();
        }
        owner.rotateAnimator.start();
        // Send a command message announcing that the red packet was opened
        String content = "暂不支持红包领取消息,请升级版本";
        // The message goes to the packet's user name, and em_ignore_notification suppresses the
        // notification for it.
        String to = owner.userName;
        EMMessage mMessage = EMMessage.createTxtSendMessage(content, to);
        UserModel cacheUser = UserUtils.getUser(owner.getContext());
        mMessage.setAttribute("em_ignore_notification", true);
        // sender_name takes the original message's "n" attribute, or null when it has none.
        String company = owner.imMessage.getStringAttribute("n", null);
        String senderId;
        // The sender is the current user if this device sent the packet message, otherwise the
        // message's sender. The receiver fields come from the stored local user.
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

        // Group packets send as a group chat message; otherwise the default chat type is kept.
        if (owner.groupRedEvp) {
            mMessage.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(mMessage);
    }

    @Override // com.selsalin.caidaocloud.network.ApiErrorCallback
    public void onError(String message) {
        // The pulse stops and the message is shown as a toast; the packet stays closed.
        if (owner.pulseAnimator != null) {
            owner.pulseAnimator.cancel();
        }
        owner.getContext();
        ToastUtils.show(message);
    }
}
