/*
 * Tracks an attachment download started from the detail screen. Progress drives the HUD
 * percentage, and success closes the HUD and opens the file at filePath. Cancel deletes filePath,
 * and failure only closes the HUD without a message.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class AttachmentDownloadCallback extends RequestCallBack<File> {
    final ProgressHUD progressHud;
    final String filePath;
    final ApplyDetailActivity activity;

    AttachmentDownloadCallback(ApplyDetailActivity applyDetailActivity, ProgressHUD hud, String path) {
        super();
        activity = applyDetailActivity;
        progressHud = hud;
        filePath = path;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        // Deletes what was written to filePath so that a cancelled download leaves no file behind.
        FileUtil.deletePath(filePath);
    }

    @Override
    public final void onFailure(HttpException exception, String msg) {
        // Unlike onCancelled, this leaves filePath in place.
        this.progressHud.dismiss();
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // Percent is current / total * 100 in float, then truncated; e.g. 300 of 1200 bytes gives
        // 25.
        this.progressHud.setProgress((int) ((float) current / total * 100.0f));
    }

    @Override
    public final void onSuccess(ResponseInfo<File> responseInfo) {
        this.progressHud.dismiss();
        FileUtil.openFile(activity, filePath);
    }
}
