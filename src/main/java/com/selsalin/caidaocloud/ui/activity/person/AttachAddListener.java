/*
 * Handles the confirm button of the attachment-name dialog. It reads the typed name and rejects a
 * blank one with a toast. Otherwise it appends a new FileModel marked "add" to the activity's
 * files list and redraws the attachments.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.selsalin.caidaocloud.enity.FileModel;
import com.selsalin.caidaocloud.util.ToastUtils;

final class AttachAddListener implements DialogInterface.OnClickListener {

    final PersonAttachModifyActivity activity;

    AttachAddListener(PersonAttachModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final FileModel item = new FileModel();
        // Trimming makes a name of only spaces count as empty, so "   " is rejected just like "".
        String name = activity.fileNameInput.getEditableText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            // Keep the dialog open so the user can enter a name
            PersonAttachModifyActivity.setDialogShowing(activity.inputDialog, false);
            ToastUtils.show("附件名称不能为空");
            return;
        }
        // The flag here is true, the opposite of the blank-name branch above.
        PersonAttachModifyActivity.setDialogShowing(activity.inputDialog, true);
        item.setFileName(name);
        // The URL is whatever the activity's pendingName holds when the button is pressed.
        item.setFileUrl(activity.pendingName);
        item.setEditType("add");

        // The item is added at the end with no check for an existing entry of the same name.
        activity.files.add(item);

        activity.refreshAttachments();
    }

}
