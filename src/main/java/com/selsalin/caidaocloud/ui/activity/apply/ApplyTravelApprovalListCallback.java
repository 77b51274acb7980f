/*
 * Fills the travel screen's approval list from a fetched list. The approval section is hidden when
 * the list is null or empty, and errors only show a toast.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class ApplyTravelApprovalListCallback implements ApiCallback {

    private final ApplyTravelActivity activity;

    ApplyTravelApprovalListCallback(ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        List approvals = (List)data;
        // A null or empty result leaves the adapter's earlier data in place; only the visibility
        // change below hides it from view.
        if (approvals != null && approvals.size() > 0)
            activity.approvalAdapter.setNewData(approvals);
        activity.approvalContent.setVisibility(approvals != null && approvals.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(String exp) {
        ToastUtils.show(exp);
    }
}
