/*
 * Opens the approver picker for a travel approval node and marks the node's current choice.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.adapter.NodeSelectListener;
import com.selsalin.caidaocloud.enity.ApprovalUser;

final class TravelPickUserListener implements NodeSelectListener {
    final ApplyTravelActivity activity;

    TravelPickUserListener(final ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectUser(String bizTypeCode, String nodeId, ApprovalUser lastOption) {
        // With no previous choice, approvalId stays null and the picker gets no current user.
        String approvalId = null;
        if (lastOption != null) {
            approvalId = lastOption.getEmpid();
        }
        // The result comes back to the travel activity with request code 7.
        activity.startActivityForResult(PickApprovalUserActivity.buildIntent(activity, bizTypeCode, nodeId, approvalId), 7);
    }
}
