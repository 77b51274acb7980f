/*
 * Callback for the grab status query that passes the Integer payload to
 * GrabTaskIntegralActivity.updateGrabStatus. It shows and hides no progress.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * Hands the server's grab result to the activity; errors are only shown as a toast.
 */
final class GrabTaskStatusCallback implements ApiCallback {

    private final GrabTaskIntegralActivity activity;

    GrabTaskStatusCallback(GrabTaskIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The payload must be an Integer, or this cast throws.
        Integer result = (Integer) data;
        // A null payload is passed through as null.
        GrabTaskIntegralActivity.updateGrabStatus(activity, result);
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
