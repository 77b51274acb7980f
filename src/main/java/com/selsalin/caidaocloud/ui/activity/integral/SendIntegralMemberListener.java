/*
 * Handles add and delete on the send screen's selected-member list, keeping the adapter,
 * selectedMembers and the total in step.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Intent;

import com.selsalin.caidaocloud.im.activity.IMChooseContactActivity;
import com.selsalin.caidaocloud.im.adapter.MemberEditListener;
import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.qingyue.cloud.R;

final class SendIntegralMemberListener implements MemberEditListener {

    private final SendIntegralActivity activity;

    SendIntegralMemberListener(SendIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddClick() {
        // The members already chosen go to the contact picker. Its result returns with request code
        // 306.
        Intent intent = IMChooseContactActivity.createIntentWithTitle(activity, activity.getResources().getString(R.string.im_label_my_friend), SendIntegralActivity.toContactList(activity.selectedMembers));
        activity.startActivityForResult(intent, 306);
    }

    @Override
    public void onDeleteClick(IMMemberModel model) {
        // Both removals happen before updateTotalCount, so the count is recomputed on lists that
        // no longer hold this member.
        activity.personAdapter.removeMember(model);
        activity.selectedMembers.remove(model);
        activity.updateTotalCount();
    }
}
