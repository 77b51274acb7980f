/*
 * After the server accepts a collect or uncollect of model, shows the matching toast, moves the
 * activity's collect counter by one and repaints its count view.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class PolicyCollectCallback implements ApiCallback {

    final PolicyWebActivity activity;
    final PolicyModel model;

    PolicyCollectCallback(PolicyWebActivity activity, PolicyModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (model.isCollect()) {
            ToastUtils.show(activity.getResources().getString(R.string.policy_label_collected));
            activity.state = activity.state + 1;
            // Counts above 999 are capped in the display: 999 shows as 999, and 1000 shows as
            // 999+.
            activity.collectCountView.setText(activity.state <= 999 ? String.valueOf(activity.state) : "999+");
        } else {
            ToastUtils.show(activity.getResources().getString(R.string.policy_label_cancel));
            activity.state = activity.state - 1;
            // The floor keeps the count from going negative: a cancel at 0 gives -1, which becomes
            // 0.
            activity.state = Math.max(0,activity.state);
            activity.collectCountView.setText(activity.state <= 999 ? String.valueOf(activity.state) : "999+");
        }
        // The colour follows activity.policy, not the model passed to this callback.
        activity.collectCountView.setTextColor(activity.policy.isCollect() ?
                activity.getResources().getColor(R.color.app_theme) :
                activity.getResources().getColor(R.color.text_a8));
    }

    @Override
    public final void onError(String s) {

    }
}
