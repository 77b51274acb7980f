/*
 * Opens the apply-field-sign screen with the server time once the time request succeeds, and shows
 * any error message as a toast; FieldSignActivity reloads its records when that screen returns
 * RESULT_OK.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.ui.activity.sign.ApplyFieldSignActivity;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ApplySignCallback implements ApiCallback {

    final FieldSignActivity activity;

    ApplySignCallback(FieldSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be a non-null Long, because longValue() is called on it below.
        Long serverTime = (Long) response;
        // Request code 1000 must match FieldSignActivity.requestCode, or onActivityResult will not
        // reload the records.
        activity.startActivityForResult(ApplyFieldSignActivity.createIntent(activity,
                serverTime.longValue()), 1000);
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
    }
}
