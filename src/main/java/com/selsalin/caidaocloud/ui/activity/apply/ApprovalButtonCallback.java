package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

/**
 * Decides whether to show the revoke button, using the flow list captured at construction. The
 * approver's view or approveStatus 9 always hides it.
 */
final class ApprovalButtonCallback implements ApiCallback {
    final ApplyDetailActivity activity;
    final List flows;

    ApprovalButtonCallback(ApplyDetailActivity applyDetailActivity, List list) {
        activity = applyDetailActivity;
        flows = list;
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean showButtons = !this.activity.isApproval && ApplyDetailActivity.canRevoke(activity, this.flows) && this.activity.approveStatus != 9;
        activity.revokeView.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        // The apply-again button may show only when revoke is hidden. On error, revoke is hidden
        // and apply-again is allowed.
        ApplyDetailActivity.updateAgainApplyVisibility(this.activity, !showButtons);
    }

    @Override
    public final void onError(String error) {
        this.activity.revokeView.setVisibility(View.GONE);
        ApplyDetailActivity.updateAgainApplyVisibility(this.activity, true);
    }
}
