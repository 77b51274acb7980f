/*
 * Receives a count from the server, stores it as the activity's state and shows it in
 * collectCountView; errors are only shown as a toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class PolicyWebCountCallback implements ApiCallback {
    PolicyWebCountCallback(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object state) {
        activity.state = (Integer) state;
        // The state is stored even when the view is not present.
        if (activity.collectCountView != null) {
            activity.collectCountView.setText(String.valueOf(state));
        }
    }

    @Override
    public final void onError(String message) {
        ToastUtils.show(message);
    }

    final PolicyWebActivity activity;
}
