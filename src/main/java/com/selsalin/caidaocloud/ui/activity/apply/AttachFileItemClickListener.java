package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder2;

/**
 * Opens an attached file: images go to a preview-only pager, and anything else is passed to the
 * activity's openAttachFile.
 */
final class AttachFileItemClickListener implements AdapterView.OnItemClickListener {
    final ApplyAttachFileActivity activity;

    AttachFileItemClickListener(final ApplyAttachFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        try {
            // Spaces are escaped to %20 for the type check and for openAttachFile. The preview receives
            // the unescaped fileUrls list.
            String item = activity.fileUrls.get(position).replaceAll(" ", "%20");
            if (FileUtil.isImageFile(item)) {
                new PhotoPickerBuilder2().setPhotos(activity.fileUrls).setCurrentItem(position).previewOnly().start(activity);
            } else {
                ApplyAttachFileActivity.openAttachFile(activity, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("文件地址错误");
        }
    }
}
