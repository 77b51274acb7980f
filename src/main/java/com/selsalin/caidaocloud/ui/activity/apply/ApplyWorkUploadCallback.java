package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

/**
 * key, files, title and content are fixed when the upload starts. The times and compensateValue
 * are read only when it finishes.
 */
final class ApplyWorkUploadCallback implements ApiCallback {
    final ApplyWorkActivity activity;
    final String key;
    final List files;
    final String title;
    final String content;

    ApplyWorkUploadCallback(ApplyWorkActivity activity, String key, List files, String title, String content) {
        this.activity = activity;
        this.key = key;
        this.files = files;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void onSuccess(Object data) {
        String names = (String)data;
        // Times are divided by 1000 with the remainder dropped, so 1,700,999 becomes 1,700.
        activity.networkHelper.submitOvertime(activity.beginTime / 1000L, activity.endTime / 1000L, key, activity.compensateValue, UploadHelper.mergeFileNames(names, files), title, content, activity.submitCallback);
    }

    @Override
    public final void onError(String exp) {
        activity.networkHelper.hideProgress();
        LogUtils.d("compress and upload file occur error :" + String.valueOf(exp));
    }
}
