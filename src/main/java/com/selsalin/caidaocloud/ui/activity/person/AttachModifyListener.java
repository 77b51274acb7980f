package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.ui.view.person.AttachFileListener;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * Picking an index selects that attachment. A file choice starts an upload only when isSuccess is
 * true.
 */
final class AttachModifyListener implements AttachFileListener {
    final PersonAttachModifyActivity activity;

    AttachModifyListener(PersonAttachModifyActivity act) {
        this.activity = act;
    }

    @Override
    public final void onIndexSelected(int position) {
        PersonAttachModifyActivity.selectAttach(activity, position);
    }

    @Override
    public final void onFileSelected(boolean isSuccess, String fileName) {
        if (isSuccess) {
            PersonAttachModifyActivity.uploadAttach(activity, fileName);
            return;
        }
        // If the file choice fails, a toast says the file type is not supported and no upload
        // starts.
        ToastUtils.show("暂不支持该文件类型");
    }
}
