package com.selsalin.caidaocloud.ui.activity.apply;

import android.app.Activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * On success the screen returns RESULT_OK to its caller and closes. On failure it stays open and
 * shows the error.
 */
final class ApplyDealCallback implements ApiCallback {
    final ApplyDealActivity activity;

    ApplyDealCallback(ApplyDealActivity applyDealActivity) {
        activity = applyDealActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.applyRequester.hideProgress();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override
    public final void onError(String error) {
        this.activity.applyRequester.hideProgress();
        ToastUtils.showMessage(error);
    }
}
