/*
 * Opens a tapped attachment. Image files go to a photo viewer over the whole list, starting at the
 * tapped index, and other files go to openAttachFile.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.util.FileUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.photopicker.PhotoPickerBuilder2;

final class PolicyWebItemClickListener implements AdapterView.OnItemClickListener {
    PolicyWebItemClickListener(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long position) {
        try {
            // Spaces become %20 only in this copy; the photo picker below still gets the unchanged
            // filePaths list.
            String path = activity.filePaths.get(index).replaceAll(" ", "%20");
            if (FileUtil.isImageFile(path)) {
                new PhotoPickerBuilder2().setPhotos(activity.filePaths).setCurrentItem(index).build().start(activity);
                return;
            } else {
                activity.openAttachFile(path);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("文件地址错误");
        }
    }

    final PolicyWebActivity activity;
}
