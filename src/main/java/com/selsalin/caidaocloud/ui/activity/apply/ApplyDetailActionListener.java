/*
 * Starts the approval action screen for result. Both methods gather the chosen sign-user ids and
 * the custom-modified form data, then pass them with applyInfo and formCode. onStart sends action
 * 2, and onToggle sends 0 for agree and 1 otherwise. The result returns under
 * ApprovalBottomLayout's approval request code.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.ui.view.ApplyDetailLayout;
import com.selsalin.caidaocloud.ui.view.ApprovalBottomLayout;
import com.selsalin.caidaocloud.ui.view.PopupCallback;

final class ApplyDetailActionListener implements PopupCallback {
    final ApplyDetailActivity activity;

    ApplyDetailActionListener(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onStart() {
        // approvalAdapter may not be set yet, and then null ids are sent.
        int[] signUserIds = activity.approvalAdapter == null ? null : activity.approvalAdapter.getSignUserIds();
        ApplyDetailLayout layout = (ApplyDetailLayout) ApplyDetailActivity.findApplyContentView(activity);
        // The cast needs the found view to be an ApplyDetailLayout; a null view sends null data.
        String cusModifyData = layout != null ? layout.getCusModifyData() : null;
        activity.startActivityForResult(ApplyDealActivity.createIntent(this.activity, 2, activity.applyInfo, activity.formCode, cusModifyData,
                signUserIds), ApprovalBottomLayout.getRequestCodeApprovalAction());
    }

    @Override
    public final void onToggle(boolean agree) {
        // This reads the layout from findOtherTypeContent, while onStart uses findApplyContentView.
        ApplyDetailLayout layout = (ApplyDetailLayout) ApplyDetailActivity.findOtherTypeContent(activity);
        int[] signUserIds = activity.approvalAdapter == null ? null : activity.approvalAdapter.getSignUserIds();
        String cusModifyData = layout != null ? layout.getCusModifyData() : null;
        // agree true maps to 0 and false maps to 1, keeping both apart from the 2 that onStart
        // sends.
        activity.startActivityForResult(ApplyDealActivity.createIntent(this.activity, agree ? 0 : 1, activity.applyInfo, activity.formCode, cusModifyData,
                signUserIds), ApprovalBottomLayout.getRequestCodeApprovalAction());
    }
}
