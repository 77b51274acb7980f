package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.enity.CheckQuiteResult;
import com.selsalin.caidaocloud.network.ApiCallback;

/**
 * Result of the pre-submit check.
 */
final class QuiteCheckCallback implements ApiCallback {

    final ApplyQuiteActivity activity;

    QuiteCheckCallback(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        CheckQuiteResult response = (CheckQuiteResult) o;
        activity.apiCaller.hideProgress();
        // A passed check goes straight to the upload and submit; a failed one shows the server message
        // instead.
        if (response.isOk()) {
            ApplyQuiteActivity.submitDemission(activity);
        } else {
            ApplyQuiteActivity.showTipsDialog(activity, response.getMsg());
        }
    }

    @Override
    public final void onError(String msg) {
        activity.apiCaller.hideProgress();
    }
}
