package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * Runs after the attachments are uploaded and submits the leave with the merged file names.
 */
final class HolidayUploadCallback implements ApiCallback {

    final ApplyHolidayActivity activity;
    final String               flowId;
    final List                 fileList;
    final String               nodeId;
    final String               remark;

    HolidayUploadCallback(final ApplyHolidayActivity activity,
                          final String flowId,
                          final List fileList,
                          final String nodeId,
                          final String remark) {
        this.activity = activity;
        this.flowId = flowId;
        this.fileList = fileList;
        this.nodeId = nodeId;
        this.remark = remark;
    }

    @Override
    public final void onSuccess(Object o) {
        String response = (String) o;
        // Fixed arguments: false, an empty string and three zeros. The order must match
        // saveLeave2's signature.
        activity.requestClient.saveLeave2(activity.selectedLeaveType.getLeaveType(), false, flowId, "",
                UploadHelper.mergeFileNames(response, fileList), activity.buildTimePeriodJson(), nodeId, 0,
                0, 0, remark, activity.submitCallback);
    }

    @Override
    public final void onError(String msg) {
        LogUtils.d("compress and upload file occur error :" + msg);
        activity.submitCallback.onError(msg);
    }
}
