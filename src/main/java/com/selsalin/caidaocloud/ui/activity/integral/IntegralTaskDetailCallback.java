/*
 * Callback for a single points task detail request. In both outcomes it hides the progress
 * indicator first, then either hands the IntegralTask to the activity to render or shows the error
 * text.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.enity.integral.IntegralTask;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class IntegralTaskDetailCallback implements ApiCallback {
    private final IntegralTaskDetailActivity activity;

    IntegralTaskDetailCallback(IntegralTaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        IntegralTask integralTask = (IntegralTask) data;
        activity.requester.hideProgress();
        // The task is passed on unchecked, even if null.
        IntegralTaskDetailActivity.showTaskDetail(activity, integralTask);
    }

    @Override
    public void onError(String error) {
        activity.requester.hideProgress();
        ToastUtils.show(error);
    }
}
