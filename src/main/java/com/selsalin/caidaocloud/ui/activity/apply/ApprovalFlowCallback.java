/*
 * Receives the approval flow list for the detail screen, shows it, and then uses the same list to
 * check whether revoke is allowed. On error the message is only logged.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

final class ApprovalFlowCallback implements ApiCallback {
    final ApplyDetailActivity activity;

    ApprovalFlowCallback(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        List result = (List) obj;
        ApplyDetailActivity.showApprovalFlows(activity, result);
        // Runs after the flows are shown and gets the same list object.
        ApplyDetailActivity.checkCanRevoke(activity, result);
    }

    @Override
    public final void onError(String error) {
        LogUtils.e("getApprovalFlows error:" + error);
    }
}
