/*
 * Dialog click listener that holds an IMGroupMemberActivity. Its onClick does nothing, whichever
 * button was pressed.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.DialogInterface;

final class GroupMemberDialogClick implements DialogInterface.OnClickListener {
    final IMGroupMemberActivity activity;

    GroupMemberDialogClick(IMGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
