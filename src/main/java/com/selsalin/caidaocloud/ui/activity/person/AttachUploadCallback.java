/*
 * Receives the result of an attachment upload for PersonAttachModifyActivity. On success it stores
 * the parsed file names, dismisses the progress and opens the input dialog; on error it only
 * dismisses the progress and logs.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.lidroid.xutils.util.LogUtils;

final class AttachUploadCallback implements ApiCallback {
    final PersonAttachModifyActivity activity;

    AttachUploadCallback(PersonAttachModifyActivity act) {
        this.activity = act;
    }

    @Override
    public final void onSuccess(Object result) {

        // The result is cast to String, so any other type throws here. pendingName is set before
        // the dialog is opened.
        activity.pendingName = UploadHelper.parseFileNames((String) result);
        PersonAttachModifyActivity.dismissProgress(activity);
        PersonAttachModifyActivity.showInputDialog(activity);
    }

    @Override
    public final void onError(String msg) {
        PersonAttachModifyActivity.dismissProgress(activity);
        LogUtils.d("compress and upload file occur error :" + msg);
    }
}
