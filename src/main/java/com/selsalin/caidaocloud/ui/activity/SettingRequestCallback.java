package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.SessionUtils;

final class SettingRequestCallback implements ApiCallback {
    SettingRequestCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // On both outcomes the request helper is hidden and the session cleared, now that the
        // logout request has gone with its token; the result itself is not read.
        onError(null);
    }

    @Override
    public final void onError(String message) {
        activity.requestHelper.hideProgress();
        SessionUtils.clear(activity);
    }

    final SettingActivity activity;
}
