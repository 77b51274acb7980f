/*
 * Forwards taps on the field-sign photo list to ApplyFieldSignActivity, sharing its
 * replaceSelection flag, selectedFiles list and fileAdapter. An add tap clears the flag and asks
 * for camera permission, a photo tap sets the flag and opens PhotoPickerBuilder2 at that position,
 * and a delete tap removes one index.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.adapter.PickActionListener;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder2;

final class ApplyFieldSignPhotoListener implements PickActionListener {
    final ApplyFieldSignActivity activity;

    ApplyFieldSignPhotoListener(ApplyFieldSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddClick() {
        activity.replaceSelection = false;
        activity.requestCameraPermission();
    }

    @Override
    public final void onFileClick(int clickPosition) {
        activity.replaceSelection = true;
        new PhotoPickerBuilder2()
                .setPhotos(activity.selectedFiles)
                .setCurrentItem(clickPosition)
                .start(activity);
    }

    @Override
    public final void onDeleteClick(int clickPosition) {
        // selectedFiles and the adapter must drop the same index together, or their later
        // positions stop matching.
        activity.selectedFiles.remove(clickPosition);
        activity.fileAdapter.removeFile(clickPosition);
    }
}
