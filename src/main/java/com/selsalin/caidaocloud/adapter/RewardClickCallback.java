/*
 * Implemented by the owner of IntegralSignRewardAdapter and assigned to its listener field.
 */
package com.selsalin.caidaocloud.adapter;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;

/**
 * 积分签到奖励点赞点击回调接口
 */

public interface RewardClickCallback {
    void onRewardClick(IntegralSignTaskReward integralSignTaskReward);
}
