/*
 * Second step of sending a reward message. The server reply supplies the receiver's IM account,
 * and the text content is then sent through the EMClient chat manager. The delivery outcome goes
 * to IntegralSignImSendResultCallback together with the reward.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.qingyue.cloud.R;

final class IntegralSignImSendCallback implements ApiCallback {
    private final IntegralSignDetailActivity activity;
    private final String content;
    private final IntegralSignTaskReward reward;

    IntegralSignImSendCallback(IntegralSignDetailActivity activity, String content, IntegralSignTaskReward reward) {
        this.activity = activity;
        this.content = content;
        this.reward = reward;
    }

    @Override
    public void onSuccess(Object data) {
        JSONObject res = (JSONObject) data;
        // Expects the reply shaped as {"data": {"imUser": ...}}, with the receiver's IM id under
        // imUser.
        JSONObject dataObj = res.getJSONObject("data");
        String imCode = dataObj.getString("imUser");
        // An empty or absent imUser ends the flow here: progress is hidden, a sent-failed toast
        // tagged IM ERROR is shown and no message is sent.
        if (TextUtils.isEmpty(imCode)) {
            activity.requester.hideProgress();
            ToastUtils.show(activity.getResources().getString(R.string.integral_label_sent_failed) + "：IM ERROR");
        } else {
            // Send the text message to the receiver's IM account
            EMMessage message = EMMessage.createTxtSendMessage(content, imCode);
            // Progress is not hidden on this path. The outcome is handled by the status callback
            // once the SDK reports delivery.
            message.setMessageStatusCallback(new IntegralSignImSendResultCallback(activity, reward));
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    }

    @Override
    public void onError(String error) {
        // A failed lookup hides the progress indicator and shows the server's error text.
        activity.requester.hideProgress();
        ToastUtils.show(error);
    }
}
