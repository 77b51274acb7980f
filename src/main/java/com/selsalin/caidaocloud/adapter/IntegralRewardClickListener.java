/*
 * Forwards a click on a reward row's like view to the adapter's callback, passing along the reward
 * bound to that row.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;

final class IntegralRewardClickListener implements View.OnClickListener {
    final IntegralSignRewardAdapter adapter;
    final IntegralSignTaskReward integralSignTaskReward;

    IntegralRewardClickListener(IntegralSignRewardAdapter adapter, IntegralSignTaskReward integralSignTaskReward) {
        this.adapter = adapter;
        this.integralSignTaskReward = integralSignTaskReward;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, so one set after binding still applies. A null
        // callback drops the click.
        if (adapter.listener != null) {
            adapter.listener.onRewardClick(integralSignTaskReward);
        }
    }
}
