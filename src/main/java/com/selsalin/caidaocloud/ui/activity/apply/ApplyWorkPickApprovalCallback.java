/*
 * When an approval node asks for a user, opens PickApprovalUserActivity for that node and process
 * with request code 7. It passes the current user's empid, or null when there is no user.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.Intent;

import com.selsalin.caidaocloud.adapter.NodeSelectListener;
import com.selsalin.caidaocloud.enity.ApprovalUser;

final class ApplyWorkPickApprovalCallback implements NodeSelectListener {
    private final ApplyWorkActivity activity;

    ApplyWorkPickApprovalCallback(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectUser(String nodeId, String procId, ApprovalUser user) {
        Intent intent = PickApprovalUserActivity.buildIntent(activity, nodeId, procId, user != null ? user.getEmpid() : null);
        activity.startActivityForResult(intent, 7);
    }
}
