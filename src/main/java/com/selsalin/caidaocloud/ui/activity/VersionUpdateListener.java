/*
 * Connects the update dialog's actions to IndexActivity: start begins the download into the same
 * dialog, install runs the installer, cancel stops any running download and closes the dialog, and
 * pause deletes the downloaded APK.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.ui.view.CheckVersionDialog;
import com.selsalin.caidaocloud.ui.view.DownloadActions;
import com.selsalin.caidaocloud.util.FileUtil;

import java.io.File;

final class VersionUpdateListener implements DownloadActions {
    final String url;
    final boolean forceUpdate;
    final CheckVersionDialog dialog;
    final IndexActivity activity;

    VersionUpdateListener(IndexActivity activity, String url, CheckVersionDialog dialog, boolean forceUpdate) {
        this.activity = activity;
        this.url = url;
        this.dialog = dialog;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void start() {
        activity.downloadApk(url, dialog);
    }

    @Override
    public void install(File apkFile) {
        // A null file falls back to the APK at the activity's path, and nothing happens if that
        // file does not exist either.
        if (apkFile != null) {
            activity.installApk(apkFile);
        } else {
            final File file = new File(activity.getApkPath());
            if (FileUtil.fileExists(file)) {
                activity.installApk(file);
            }
        }
    }

    @Override
    public void cancel() {
        // The cancel call is skipped when no download handler is set.
        if (activity.apkDownloadHandler != null) {
            activity.apkDownloadHandler.cancel();
        }
        dialog.dismiss();
        if (forceUpdate) {
            dialog.dismiss();
        } else {
            CommonApplication.getInstance().exit();
        }
    }

    @Override
    public void pause() {
        activity.deleteApk();
    }
}
