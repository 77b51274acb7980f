/*
 * Ends a successful holiday submission: it closes the form with RESULT_OK, opens the success
 * screen of type 1 and broadcasts REFRESH_FLOW_ACTION.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.app.Activity;
import android.content.Intent;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class HolidaySubmitCallback implements ApiCallback {

    final ApplyHolidayActivity activity;

    HolidaySubmitCallback(final ApplyHolidayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.requestClient.hideProgress();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // The travel and resignation flows pass 2 and 3 here, so this number selects which success
        // screen appears.
        activity.startActivity(ApplySuccessActivity.createIntent(activity, 1));
        activity.sendBroadcast(new Intent("REFRESH_FLOW_ACTION"));
    }

    @Override
    public final void onError(String msg) {
        // On failure the form stays open with its input, so the user can submit again.
        activity.requestClient.hideProgress();
        ToastUtils.show(msg);
    }
}
