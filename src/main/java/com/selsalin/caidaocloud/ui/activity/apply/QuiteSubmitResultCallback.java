/*
 * Ends a resignation submission. On success it closes the form, opens success screen type 2 and
 * broadcasts REFRESH_FLOW_ACTION.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.Intent;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class QuiteSubmitResultCallback implements ApiCallback {

    final ApplyQuiteActivity activity;

    QuiteSubmitResultCallback(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object id) {
        activity.apiCaller.hideProgress();
        // Unlike the holiday and travel flows, no result code is set before finishing.
        activity.finish();
        activity.startActivity(ApplySuccessActivity.createIntent(activity, 2));
        activity.sendBroadcast(new Intent("REFRESH_FLOW_ACTION"));
    }

    @Override
    public final void onError(String msg) {
        // On failure the progress is hidden and the message is shown, and the form stays open.
        activity.apiCaller.hideProgress();
        ToastUtils.show(msg);
    }
}
