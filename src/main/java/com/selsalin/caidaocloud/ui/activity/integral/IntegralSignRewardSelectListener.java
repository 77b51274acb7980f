/*
 * Reward tap handler that starts the luck draw on the sign task screen. It passes the localized
 * luck message, the reward's employee id as a string and the reward itself.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.adapter.RewardClickCallback;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.qingyue.cloud.R;

final class IntegralSignRewardSelectListener implements RewardClickCallback {
    private final IntegralSignDetailActivity activity;

    IntegralSignRewardSelectListener(IntegralSignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardClick(IntegralSignTaskReward reward) {
        // The employee id is turned into text with String.valueOf, so for example 1024 becomes
        // "1024".
        IntegralSignDetailActivity.startLuckDraw(activity, activity.getResources().getString(R.string.integral_label_luck_content), String.valueOf(reward.getEmp_id()), reward);
    }
}
