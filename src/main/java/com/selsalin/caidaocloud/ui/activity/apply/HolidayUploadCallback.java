/*
 * Runs after the holiday attachments are uploaded and sends the leave application with the
 * uploaded file names. The reason, file list, node users and leave id are captured when the
 * callback is built. The leave type and the time-period JSON are read from the activity only when
 * the upload finishes.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

final class HolidayUploadCallback implements ApiCallback {

    final ApplyHolidayActivity activity;
    final String               reason;
    final List                 fileList;
    final String               nodeUsers;
    final String               leaveId;

    HolidayUploadCallback(final ApplyHolidayActivity activity,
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
        // Fixed arguments: false, an empty string and three zeros. The order must match
        // saveLeave's signature.
        activity.requestClient.saveLeave(activity.selectedLeaveType.getLeaveType(), false, reason, "",
                UploadHelper.mergeFileNames(response, fileList), activity.buildTimePeriodJson(), nodeUsers, 0,
                0, 0, leaveId, activity.submitCallback);
    }

    @Override
    public final void onError(String msg) {
        LogUtils.d("compress and upload file occur error :" + msg);
        // An upload failure is passed on to submitCallback, so it ends the same way a failed save
        // does.
        activity.submitCallback.onError(msg);
    }
}
