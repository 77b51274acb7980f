/*
 * Tracks a file download for PolicyWebActivity, moving the progress HUD with the byte counts and
 * opening the saved file at filePath when it completes. A cancelled download deletes that path,
 * and a failed one shows a retry toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.dialog.ProgressHUD;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

final class PolicyFileDownloadCallback extends RequestCallBack<File> {
    PolicyFileDownloadCallback(PolicyWebActivity activity, ProgressHUD hud, String filePath) {
        this.activity = activity;
        this.hud = hud;
        this.filePath = filePath;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        // Deletes whatever was written at filePath; the HUD is not dismissed here.
        FileUtil.deletePath(filePath);
    }

    @Override
    public final void onFailure(HttpException e, String s) {
        ToastUtils.show("下载失败，请重新下载");
        hud.dismiss();
    }

    @Override
    public final void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // Percent of bytes received, computed in float before the cast: 512 of 2048 gives 0.25 *
        // 100 = 25.
        hud.setProgress((int) (((float) current / (float) total) * 100F));
    }

    @Override
    public final void onSuccess(ResponseInfo<File> responseInfo) {
        hud.dismiss();
        // Opens the path given at construction, not the result held in responseInfo.
        FileUtil.openFile(activity, filePath);
    }

    final PolicyWebActivity activity;
    final ProgressHUD hud;
    final String filePath;
}
