/*
 * Handles taps on the detail screen's attachment list, looking up the path by position in the
 * activity's selectedFiles.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.adapter.OnAttachClickListener;
import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder2;

/**
 * Opens the tapped attachment. Images open in a viewer at that position, and other files go to
 * openAttachment.
 */
final class AttachmentClickCallback implements OnAttachClickListener {
    final ApplyDetailActivity activity;

    AttachmentClickCallback(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onAttachClick(int position) {
        try {
            // Spaces become %20 before the type check and the non-image open; e.g. "a b.pdf"
            // becomes "a%20b.pdf". A position out of range throws and is handled below.
            String file = this.activity.selectedFiles.get(position).replaceAll(" ", "%20");
            if (FileUtil.isImageFile(file)) {
                // The viewer gets the whole unescaped list and starts at the tapped position.
                new PhotoPickerBuilder2().setImages(this.activity.selectedFiles).setCurrentPosition(position).build().show(this.activity);
            } else {
                ApplyDetailActivity.openAttachment(this.activity, file);
            }
        } catch (Exception e) {
            // Any failure, such as a bad index or an error while opening, prints the trace and
            // shows a fixed error toast.
            e.printStackTrace();
            ToastUtils.showMessage("文件地址错误");
        }
    }
}
