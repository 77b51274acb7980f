/*
 * Handles member editing in IMGroupMemberActivity. Adding opens IMChooseContactActivity for a
 * result, with the current members converted to ContactsModel as the preselection.
 */
package com.selsalin.caidaocloud.im.activity;

import com.selsalin.caidaocloud.im.adapter.MemberEditListener;
import com.selsalin.caidaocloud.im.model.IMMemberModel;

final class GroupMemberListener implements MemberEditListener {
    final IMGroupMemberActivity activity;

    GroupMemberListener(IMGroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAddClick() {
        // The chooser's result comes back under request code 306.
        activity.startActivityForResult(IMChooseContactActivity.createIntentWithSelection(activity, IMGroupMemberActivity.toContactsModels(activity.members)), 306);
    }

    @Override
    public final void onDeleteClick(IMMemberModel userInfo) {
        // Delete requests go through showRemoveDialog with the chosen member.
        IMGroupMemberActivity.showRemoveDialog(activity, userInfo);
    }
}
