/*
 * Closes the registration flow on a successful reply: progress is hidden, the success string is
 * shown and the activity finishes, without reading the reply object. On error, progress is hidden
 * and the message is shown while the screen stays open.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class RegisterSuccessCallback implements ApiCallback {
    RegisterSuccessCallback(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object ossId) {
        activity.requestHelper.hideProgress();
        ToastUtils.show(activity.getResources().getString(R.string.register_label_success));
        activity.finish();
    }

    @Override
    public final void onError(String message) {
        activity.requestHelper.hideProgress();
        ToastUtils.show(message);
    }

    final RegisterAccountActivity activity;
}
