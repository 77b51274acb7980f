/*
 * Shows a red envelope detail response on the activity. The whole detail goes to showDetail, then
 * the adapter gets its red list. Errors become a toast.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.enity.integral.RedEvpDetail;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class RedEvpDetailCallback implements ApiCallback {
    private final RedEvpDetailActivity activity;

    RedEvpDetailCallback(RedEvpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The payload must be non-null. showDetail runs before the red list is filled.
        RedEvpDetail detail = (RedEvpDetail) data;
        activity.showDetail(detail);
        activity.adapter.setItems(detail.getRed_list());
    }

    @Override
    public void onError(String errorMessage) {
        // A failed load only shows a toast, and whatever detail is on screen stays.
        ToastUtils.show(errorMessage);
    }
}
