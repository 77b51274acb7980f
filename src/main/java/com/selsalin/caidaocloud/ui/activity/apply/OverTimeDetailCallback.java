/*
 * Handles the overtime detail response. It keeps the detail, sets its id from the business key
 * prefix, hides loading, saves the approve status and renders the detail. Errors show a toast and
 * close the screen.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.enity.OverTimeDetail;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class OverTimeDetailCallback implements ApiCallback {
    final ApplyDetailActivity activity;

    OverTimeDetailCallback(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        OverTimeDetail detail = (OverTimeDetail) obj;
        if (detail != null) {
            this.activity.overTimeDetail = detail;
            // The overtime id is the text before the first underscore; e.g. "88_ot" gives "88".
            this.activity.overTimeDetail.setOtId(this.activity.applyInfo.getBusiness_key().split("_")[0]);
            this.activity.loadingView.setVisibility(View.GONE);
            // The revoke button check reads this status later, and status 9 hides revoke.
            this.activity.approveStatus = detail.getApproveStatus();
            ApplyDetailActivity.showOverTimeDetail(this.activity, detail);
        }
    }

    @Override
    public final void onError(String error) {
        // Any exception thrown here is printed, not rethrown.
        try {
            ToastUtils.showMessage(error);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
