/*
 * Runs after the resignation attachments are uploaded and submits the form with the file names
 * taken from the upload response.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;

final class QuiteSubmitCallback implements ApiCallback {

    final ApplyQuiteActivity activity;

    QuiteSubmitCallback(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object succ) {
        String fileNames = UploadHelper.parseFileNames((String) succ);
        activity.apiCaller.submitDeMission(
                activity.reasonId, activity.contentLayout.getReasonContent(),
                activity.beginTime / 1000L, fileNames, activity.submitCallback);
    }

    @Override
    public final void onError(String msg) {
        // An upload failure ends through submitCallback, the same way a failed submission does.
        activity.submitCallback.onError(msg);
    }
}
