/*
 * Handles the result of an API request made from the group detail screen. Progress is hidden first
 * in both outcomes; success then finishes the activity, and failure keeps it open and shows an
 * error toast.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class DestroyGroupCallback implements ApiCallback {
    final IMGroupDetailActivity activity;

    DestroyGroupCallback(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.imClient.hideProgress();
        activity.finish();
    }

    @Override
    public final void onError(String msg) {
        activity.imClient.hideProgress();
        ToastUtils.show("解散群组失败");
    }
}
