/*
 * Ends a registration request. Success hides progress, shows the success string and closes the
 * registration screen. Error hides progress and shows the server message, leaving the screen open
 * for another try.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class RegisterFinishCallback implements ApiCallback {
    RegisterFinishCallback(RegisterAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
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
