/*
 * Opens the approver picker for either the next signer or an added signer. When next is true it
 * uses the task id and nextSignUser; otherwise it uses the given nodeId and addSignUser. The
 * chosen user's empid, or null, goes along with request code 7.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.adapter.ApprovalFlowAdapter;
import com.selsalin.caidaocloud.adapter.PickListener;
import com.selsalin.caidaocloud.enity.ApprovalUser;

final class ApprovalUserPickListener implements PickListener {
    final ApplyDetailActivity activity;

    ApprovalUserPickListener(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onPick(boolean next, String nodeId) {
        // approvalAdapter must be set before a pick arrives, because it is read without a null
        // check.
        ApprovalFlowAdapter adapter = this.activity.approvalAdapter;
        ApprovalUser approvalUser = next ? adapter.nextSignUser : adapter.addSignUser;
        activity.startActivityForResult(PickApprovalUserActivity.buildApprovalIntent(activity, activity.applyInfo.getFunc_type(), next ? activity.applyInfo.getTask_id() : nodeId, next, approvalUser != null ? approvalUser.getEmpid() : null), 7);
    }
}
