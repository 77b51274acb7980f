/*
 * Drives the update dialog from an xUtils file download: progress turns it into a determinate bar
 * from 0 to 100, success marks it downloaded and leaves the file on its apkFile field, and failure
 * closes it.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.ui.view.CheckVersionDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class ApkDownloadCallback extends RequestCallBack<File> {
    final CheckVersionDialog dialog;
    final IndexActivity activity;

    ApkDownloadCallback(IndexActivity activity, CheckVersionDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCancelled() {
        // Only the superclass behaviour runs, so a cancelled download leaves the dialog showing.
        super.onCancelled();

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        dialog.dismiss();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        dialog.setIndeterminate(false);
        dialog.setMax(100);
        // The percent comes from float division, e.g. 500 of 2000 bytes gives 25; with total 0 the
        // float result is not finite, so the int cast yields 0 or Integer.MAX_VALUE.
        dialog.setProgress((int) ((float)current / (float)total * 100.0F));
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        dialog.setStatus(CheckVersionDialog.STATUS.DOWN_LOAD_ED);
        dialog.apkFile = responseInfo.result;
    }
}
