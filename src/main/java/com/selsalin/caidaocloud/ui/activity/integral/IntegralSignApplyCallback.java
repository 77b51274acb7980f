/*
 * Handles the reply to a join or leave request on a sign task. On type 1 it flips the local joined
 * flag, adjusts the sign-up count and refreshes the submit state. In both branches it then opens
 * ApplyEvpTaskActivity with the server message.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.enity.integral.ApplySignTaskResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class IntegralSignApplyCallback implements ApiCallback {
    private final IntegralSignDetailActivity activity;

    IntegralSignApplyCallback(IntegralSignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ApplySignTaskResult applyResult = (ApplySignTaskResult) data;
        activity.requester.hideProgress();
        // Only type 1 changes local state. The count follows the new flag: with 5 signed up,
        // joining gives 6 and leaving gives 4.
        if (applyResult.getType() == 1) {
            activity.signTask.setIs_joined(!activity.signTask.is_joined());
            activity.signTask.setSign_up_number(activity.signTask.getSign_up_number() + (activity.signTask.is_joined() ? 1 : -1));
            activity.updateSubmitState();
            boolean apply = activity.signTask.is_joined();
            activity.startActivity(ApplyEvpTaskActivity.createIntent(activity, apply, applyResult.getType() == 1, applyResult.getMessage()));
        } else {
            // For any other type the flag is untouched, so !is_joined is passed, the same value
            // apply would hold after a toggle, and the success flag is false.
            activity.startActivity(ApplyEvpTaskActivity.createIntent(activity, !activity.signTask.is_joined(), applyResult.getType() == 1, applyResult.getMessage()));
        }
    }

    @Override
    public void onError(String error) {
        activity.requester.hideProgress();
        ToastUtils.show(error);
    }
}
