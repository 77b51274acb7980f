/*
 * Callbacks for attachment clicks, either by file URL with an image flag or by file id.
 */
package com.selsalin.caidaocloud.ui.view.person;

public interface AttachFileListener {

    void onFileUrlClick(boolean isImage, String fileUrl);

    void onFileIdClick(int fileid);
}
