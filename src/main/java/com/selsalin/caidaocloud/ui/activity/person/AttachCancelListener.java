/*
 * Handles the cancel button of the attachment-name dialog with the same setDialogShowing(true)
 * call as a valid add, but creates no file entry.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.DialogInterface;

final class AttachCancelListener implements DialogInterface.OnClickListener {

    final PersonAttachModifyActivity activity;

    AttachCancelListener(PersonAttachModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PersonAttachModifyActivity.setDialogShowing(activity.inputDialog, true);
    }

}
