/*
 * When a flow node asks for a user, opens the approver picker for that func type and node with
 * request code 7. It passes the current user's empid, or null when no user is set.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.adapter.NodeSelectListener;
import com.selsalin.caidaocloud.enity.ApprovalUser;

final class ApplyHolidayUserSelectCallback implements NodeSelectListener {
    final ApplyHolidayActivity activity;

    ApplyHolidayUserSelectCallback(ApplyHolidayActivity applyHolidayActivity) {
        activity = applyHolidayActivity;
    }

    @Override
    public final void onSelectUser(String funcType, String nodeId, ApprovalUser approvalUser) {
        activity.startActivityForResult(PickApprovalUserActivity.buildIntent(activity, funcType, nodeId, approvalUser != null ? approvalUser.getEmpid() : null), 7);
    }
}
