/*
 * Tracks an attachment download for the attachment screen. Progress updates the HUD as a
 * percentage. Success closes the HUD and opens the saved file at filePath, failure shows a toast
 * and closes the HUD, and cancel deletes filePath.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class AttachFileDownloadCallback extends RequestCallBack<File> {
    final ApplyAttachFileActivity activity;
    final ProgressHUD progressHud;
    final String filePath;

    AttachFileDownloadCallback(ApplyAttachFileActivity attachActivity, ProgressHUD hud, String path) {
        activity = attachActivity;
        this.progressHud = hud;
        this.filePath = path;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        // Removes whatever was written to filePath; the HUD is not dismissed here.
        FileUtil.deletePath(this.filePath);
    }

    @Override
    public final void onFailure(HttpException exception, String msg) {
        // Shows a fixed failure message before the HUD closes; the partial file is not deleted on
        // this path.
        ToastUtils.showMessage("下载失败，请重新下载");
        this.progressHud.dismiss();
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // Float division avoids integer truncation to 0; e.g. 512 of 2048 bytes gives 0.25 * 100 =
        // 25. With total 0 the result is infinite or NaN, and the int cast turns that into
        // Integer.MAX_VALUE or 0.
        this.progressHud.setProgress((int) ((float) current / total * 100.0f));
    }

    @Override
    public final void onSuccess(ResponseInfo<File> responseInfo) {
        this.progressHud.dismiss();
        FileUtil.openFile(activity, this.filePath);
    }
}
