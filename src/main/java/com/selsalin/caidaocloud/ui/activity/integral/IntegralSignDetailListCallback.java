/*
 * Fills the reward list on the sign task detail screen from a list of IntegralSignTaskReward and
 * hides that section when it has no rows.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class IntegralSignDetailListCallback implements ApiCallback {
    private final IntegralSignDetailActivity activity;

    IntegralSignDetailListCallback(IntegralSignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        List<IntegralSignTaskReward> signTaskRewards = (List<IntegralSignTaskReward>) data;
        // A null list leaves both the adapter and the section's visibility as they were. An empty
        // list clears the adapter and sets the section to GONE.
        if (signTaskRewards != null) {
            activity.rewardAdapter.setItems(signTaskRewards);
            activity.rewardListContent.setVisibility(activity.rewardAdapter.getItems().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(error);
    }
}
