/*
 * Reloads a red envelope detail. The response goes to showDetail first, then the adapter is filled
 * with its red list. A failure only shows a toast.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.enity.integral.RedEvpDetail;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class RedEvpDetailReloadCallback implements ApiCallback {
    private final RedEvpDetailActivity activity;

    RedEvpDetailReloadCallback(RedEvpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast and the getRed_list call both assume a non-null payload.
        RedEvpDetail detail = (RedEvpDetail) data;
        activity.showDetail(detail);
        activity.adapter.setItems(detail.getRed_list());
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
