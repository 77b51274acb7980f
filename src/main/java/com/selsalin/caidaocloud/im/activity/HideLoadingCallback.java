/*
 * API callback for group detail requests that need no handling beyond hiding the progress
 * indicator, which it does on both success and error.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.network.ApiCallback;

final class HideLoadingCallback implements ApiCallback {
    final IMGroupDetailActivity activity;

    HideLoadingCallback(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.imClient.hideProgress();
    }

    @Override
    public final void onError(String msg) {
        activity.imClient.hideProgress();

    }
}
