package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

/**
 * Decides whether to show the approval buttons, using the flow list captured at construction. A
 * read-only screen or approveStatus 9 always hides them.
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
        boolean showButtons = !this.activity.readOnly && activity.shouldShowApprovalButtons(this.flows) && this.activity.approveStatus != 9;
        activity.approvalLayout.setVisibility(showButtons ? View.VISIBLE : View.GONE);
        // toggleFilterOption gets the opposite of button visibility. On error, the buttons are
        // hidden and it gets true.
        this.activity.toggleFilterOption(!showButtons);
    }

    @Override
    public final void onError(String error) {
        this.activity.approvalLayout.setVisibility(View.GONE);
        this.activity.toggleFilterOption(true);
    }
}
