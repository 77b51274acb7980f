/*
 * Ends a successful travel submission: it closes the form with RESULT_OK, opens success screen
 * type 3 and broadcasts REFRESH_FLOW_ACTION.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.app.Activity;
import android.content.Intent;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class TravelSubmitCallback implements ApiCallback {


    final ApplyTravelActivity activity;

    TravelSubmitCallback(final ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.requestHelper.hideProgress();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.startActivity(ApplySuccessActivity.createIntent(activity, 3));
        activity.sendBroadcast(new Intent("REFRESH_FLOW_ACTION"));
    }

    @Override
    public final void onError(String msg) {
        // On failure the form stays open and shows the message, so the user can retry.
        activity.requestHelper.hideProgress();
        ToastUtils.show(msg);
    }
}
