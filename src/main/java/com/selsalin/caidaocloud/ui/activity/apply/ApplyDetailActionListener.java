package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.ui.view.ApplyDetailLayout;
import com.selsalin.caidaocloud.ui.view.ApprovalBottomLayout;
import com.selsalin.caidaocloud.ui.view.PopupCallback;

/**
 * Opens the deal screen for an approval action. It passes the flow's signer ids and the form's
 * custom edit data, and either may be null.
 */
final class ApplyDetailActionListener implements PopupCallback {
    final ApplyDetailActivity activity;

    ApplyDetailActionListener(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onStart() {
        // This is null when no flow adapter exists yet.
        int[] signUserIds = activity.approvalFlowAdapter == null ? null : activity.approvalFlowAdapter.getSignUserIds();
        ApplyDetailLayout layout = (ApplyDetailLayout) activity.getDetailContentView();
        String cusModifyData = layout != null ? layout.getCusModifyData() : null;
        // This path passes action code 2. onToggle passes 0 when agree is true and 1 otherwise.
        activity.startActivityForResult(ApplyDealActivity.createIntent(this.activity, 2, activity.task, activity.formCode, cusModifyData,
                signUserIds), ApprovalBottomLayout.getRequestCodeApprovalAction());
    }

    @Override
    public final void onToggle(boolean agree) {
        // This reads the layout from getDetailLayoutView, while onStart uses getDetailContentView.
        ApplyDetailLayout layout = (ApplyDetailLayout) activity.getDetailLayoutView();
        int[] signUserIds = activity.approvalFlowAdapter == null ? null : activity.approvalFlowAdapter.getSignUserIds();
        String cusModifyData = layout != null ? layout.getCusModifyData() : null;
        activity.startActivityForResult(ApplyDealActivity.createIntent(this.activity, agree ? 0 : 1, activity.task, activity.formCode, cusModifyData,
                signUserIds), ApprovalBottomLayout.getRequestCodeApprovalAction());
    }
}
