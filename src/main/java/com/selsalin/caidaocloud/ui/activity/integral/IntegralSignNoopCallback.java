/*
 * API callback that ignores a successful reply and shows the error text on failure, for sign task
 * screen requests whose result needs no handling.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class IntegralSignNoopCallback implements ApiCallback {
    private final IntegralSignDetailActivity activity;

    IntegralSignNoopCallback(IntegralSignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
    }

    @Override
    public void onError(String error) {
        ToastUtils.show(error);
    }
}
