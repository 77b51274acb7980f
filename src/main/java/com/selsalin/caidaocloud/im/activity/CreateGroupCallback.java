/*
 * Handles the result of the create-group request. On success it broadcasts that groups changed,
 * shows a success toast, hides the progress dialog and closes the screen. On error it only hides
 * the progress, so the form stays open for another try.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class CreateGroupCallback implements ApiCallback {
    final IMAddGroupActivity activity;

    CreateGroupCallback(IMAddGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        IMAddGroupActivity.sendGroupChangedBroadcast(activity);
        ToastUtils.show(activity.getResources().getString(R.string.im_label_create_group_success));
        activity.groupApi.hideProgress();
        //关闭当前页
        activity.finish();
    }

    @Override
    public final void onError(String msg) {
        activity.groupApi.hideProgress();
    }
}
