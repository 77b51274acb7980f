/*
 * Runs after the travel attachments are uploaded and passes the merged file names to
 * submitApplication. The reason, node users and leave id are the values captured when the callback
 * was built.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

final class TravelUploadCallback implements ApiCallback {


    final ApplyTravelActivity activity;
    final String              reason;
    final List                fileList;
    final String              nodeUsers;
    final String              leaveId;

    TravelUploadCallback(final ApplyTravelActivity activity,
                         final String reason,
                         final List fileList,
                         final String nodeUsers,
                         final String leaveId) {
        this.activity = activity;
        this.reason = reason;
        this.fileList = fileList;
        this.nodeUsers = nodeUsers;
        this.leaveId = leaveId;
    }

    @Override
    public final void onSuccess(Object o) {
        String response = (String) o;
        // mergeFileNames combines the upload response with fileList into the single file string
        // that the submission takes.
        activity.submitApplication(reason, UploadHelper.mergeFileNames(response, fileList), nodeUsers, leaveId);
    }

    @Override
    public final void onError(String msg) {
        // On failure the error is handled here, not through a submit callback: it is logged, the
        // progress is hidden and the message is shown.
        LogUtils.d("compress and upload file occur error :" + msg);
        activity.requestHelper.hideProgress();
        ToastUtils.show(msg);
    }
}
