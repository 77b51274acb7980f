/*
 * Ends the overtime submission. On success it returns RESULT_OK, closes the form, opens the
 * success screen and broadcasts REFRESH_FLOW_ACTION; on error it hides progress and toasts the
 * message.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.app.Activity;
import android.content.Intent;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ApplyWorkSubmitCallback implements ApiCallback {
    private final ApplyWorkActivity activity;

    ApplyWorkSubmitCallback(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        activity.networkHelper.hideProgress();
        // setResult must come before finish, or the caller does not receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.startActivity(ApplySuccessActivity.createIntent(activity, 0));
        activity.sendBroadcast(new Intent("REFRESH_FLOW_ACTION"));
    }

    @Override
    public final void onError(String exp) {
        activity.networkHelper.hideProgress();
        ToastUtils.show(exp);
    }
}
