/*
 * Callbacks a version dialog uses to start, pause, cancel and install a download.
 */
package com.selsalin.caidaocloud.ui.view;

import java.io.File;

public interface DownloadActions {
    void start();

    void install(File apkFile);

    void cancel();

    void pause();
}
