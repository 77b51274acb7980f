/*
 * Click handler for an attachment layout: only in edit mode, and only with a delete listener set,
 * it reports the attachment model's file id through onFileIdClick.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class AttachFileIdClickListener implements View.OnClickListener {
    final PersonAttachFileLayout layout;

     AttachFileIdClickListener(PersonAttachFileLayout personattachfilelayout) {
          super();
        this.layout = personattachfilelayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.deleteListener != null && layout.editMode) {
            layout.deleteListener.onFileIdClick(layout.fileModel.getFileId());
        }
    }
}
