/*
 * Click handler for an attachment layout that, only in edit mode and with a listener set, passes
 * the image flag and the file URL to onFileUrlClick.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.view.View;

final class AttachFileUrlClickListener  implements View.OnClickListener {
    final PersonAttachFileLayout layout;

     AttachFileUrlClickListener(PersonAttachFileLayout personattachfilelayout) {
          super();
         this.layout = personattachfilelayout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.deleteListener != null && layout.editMode) {
            layout.deleteListener.onFileUrlClick(layout.isImage, layout.fileModel.getFileUrl());
        }
    }
}
