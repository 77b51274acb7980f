package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;

final class SettingRequestCallback implements ApiCallback {
    SettingRequestCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The request helper is hidden on both outcomes; the result itself is not read.
        activity.requestHelper.hideProgress();
    }

    @Override
    public final void onError(String message) {
        activity.requestHelper.hideProgress();
    }

    final SettingActivity activity;
}
