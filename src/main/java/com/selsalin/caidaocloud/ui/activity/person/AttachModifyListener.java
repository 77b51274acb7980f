package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.ui.view.person.AttachFileListener;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * Tapping a file id's delete marks that attachment deleted. Tapping a file opens the preview only
 * for an image.
 */
final class AttachModifyListener implements AttachFileListener {
    final PersonAttachModifyActivity activity;

    AttachModifyListener(PersonAttachModifyActivity act) {
        this.activity = act;
    }

    @Override
    public final void onFileIdClick(int fileId) {
        PersonAttachModifyActivity.deleteAttach(activity, fileId);
    }

    @Override
    public final void onFileUrlClick(boolean isImage, String fileUrl) {
        if (isImage) {
            PersonAttachModifyActivity.previewAttach(activity, fileUrl);
            return;
        }
        // Other file types can't be previewed; a toast says the type is not supported.
        ToastUtils.show("暂不支持该文件类型");
    }
}
