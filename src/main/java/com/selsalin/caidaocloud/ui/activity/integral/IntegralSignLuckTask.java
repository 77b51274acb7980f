/*
 * Runnable that hides any progress indicator and then opens SendTaskLuckActivity for the current
 * sign task's id and the given reward.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Intent;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;

final class IntegralSignLuckTask implements Runnable {
    private final IntegralSignDetailActivity activity;
    private final IntegralSignTaskReward reward;

    IntegralSignLuckTask(IntegralSignDetailActivity activity, IntegralSignTaskReward reward) {
        this.activity = activity;
        this.reward = reward;
    }

    @Override
    public void run() {
        if (activity.requester != null) {
            activity.requester.hideProgress();
        }
        // signTask is read when the task runs, not when it is built, so it must already be set on
        // the activity by then.
        Intent intent = SendTaskLuckActivity.newIntent(activity, activity.signTask.getTask_id(), reward);
        activity.startActivity(intent);
    }
}
