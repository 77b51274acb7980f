/*
 * Status callback for the chat message carrying a reward. Delivery success shows the reward
 * result; failure ends the luck draw and shows a toast.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.text.TextUtils;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.qingyue.cloud.R;

final class IntegralSignImSendResultCallback implements EMCallBack {
    private final IntegralSignDetailActivity activity;
    private final IntegralSignTaskReward reward;

    IntegralSignImSendResultCallback(IntegralSignDetailActivity activity, IntegralSignTaskReward reward) {
        this.activity = activity;
        this.reward = reward;
    }

    @Override
    public void onSuccess() {
        IntegralSignDetailActivity.showRewardResult(activity, reward);
    }

    @Override
    public void onError(int code, String error) {
        IntegralSignDetailActivity.finishLuckDraw(activity);
        // Uses the SDK's error text when present, and otherwise the localized sent-failed string.
        ToastUtils.show(TextUtils.isEmpty(error) ? activity.getResources().getString(R.string.integral_label_sent_failed) : error);
    }

    /**
     * Progress updates from the SDK are ignored.
     */
    @Override
    public void onProgress(int progress, String status) {

    }
}
