/*
 * Callback for an API request that hides the progress indicator in both outcomes. On success it
 * writes the name captured at construction into introduceView; on error it leaves the view as it
 * is and shows a failure toast.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ChangeGroupNameCallback implements ApiCallback {
    final String name;
    final IMGroupDetailActivity activity;

    ChangeGroupNameCallback(IMGroupDetailActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.imClient.hideProgress();
        activity.introduceView.setText(name);
    }

    @Override
    public final void onError(String msg) {
        activity.imClient.hideProgress();
        ToastUtils.show("修改失败");
    }

}
