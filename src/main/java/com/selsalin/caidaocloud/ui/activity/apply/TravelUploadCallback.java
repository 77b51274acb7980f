package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * Runs after the travel attachments are uploaded and hands the merged file names back to the
 * activity.
 */
final class TravelUploadCallback implements ApiCallback {


    final ApplyTravelActivity activity;
    final String              flowId;
    final List                fileList;
    final String              nodeId;
    final String              remark;

    TravelUploadCallback(final ApplyTravelActivity activity,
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
        activity.submitApplication(flowId, UploadHelper.mergeFileNames(response, fileList), nodeId, remark);
    }

    @Override
    public final void onError(String msg) {
        LogUtils.d("compress and upload file occur error :" + msg);
        activity.requestHelper.hideProgress();
        ToastUtils.show(msg);
    }
}
