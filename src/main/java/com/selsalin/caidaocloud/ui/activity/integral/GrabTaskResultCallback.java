/*
 * Callback for the grab action: after the progress is hidden, the Integer payload goes unchanged
 * to GrabTaskIntegralActivity.updateGrabCount.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * Dismisses the presenter dialog on both outcomes before showing the grab result or the error
 * toast.
 */
final class GrabTaskResultCallback implements ApiCallback {
    private final GrabTaskIntegralActivity activity;

    GrabTaskResultCallback(GrabTaskIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // A payload that is neither an Integer nor null throws here, before hideProgress runs.
        Integer result = (Integer) data;
        activity.presenter.hideProgress();
        GrabTaskIntegralActivity.updateGrabCount(activity, result);
    }

    @Override
    public void onError(String error) {
        activity.presenter.hideProgress();
        ToastUtils.show(error);
    }
}
