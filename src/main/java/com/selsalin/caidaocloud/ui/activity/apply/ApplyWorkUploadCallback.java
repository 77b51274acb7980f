/*
 * Runs after attachments are compressed and uploaded. It merges the returned names with the given
 * files and submits the overtime request through networkHelper, with activity.submitCallback
 * handling the reply. A failed upload hides progress and only logs, so nothing is submitted.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * reason, files, nodeUsers and otId are fixed when the upload starts. The times and
 * compensateValue are read only when it finishes.
 */
final class ApplyWorkUploadCallback implements ApiCallback {
    final ApplyWorkActivity activity;
    final String reason;
    final List files;
    final String nodeUsers;
    final String otId;

    ApplyWorkUploadCallback(ApplyWorkActivity activity, String reason, List files, String nodeUsers, String otId) {
        this.activity = activity;
        this.reason = reason;
        this.files = files;
        this.nodeUsers = nodeUsers;
        this.otId = otId;
    }

    @Override
    public final void onSuccess(Object data) {
        String names = (String)data;
        // Progress stays visible here; only submitCallback hides it. Times go in divided by 1000,
        // so 7,200,000 becomes 7,200.
        activity.networkHelper.submitOvertime(activity.beginTime / 1000L, activity.endTime / 1000L, reason, activity.compensateValue, UploadHelper.mergeFileNames(names, files), nodeUsers, otId, activity.submitCallback);
    }

    @Override
    public final void onError(String exp) {
        activity.networkHelper.hideProgress();
        LogUtils.d("compress and upload file occur error :" + String.valueOf(exp));
    }
}
