/*
 * Handles the leave detail response. It stores the model, sets its leave id from the business key,
 * hides loading, records the approve status and renders the detail. On error it shows a toast and
 * closes the screen.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.enity.LeaveHolidayModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class LeaveDetailCallback implements ApiCallback {
    final ApplyDetailActivity activity;

    LeaveDetailCallback(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        LeaveHolidayModel model = (LeaveHolidayModel) obj;
        if (model != null) {
            this.activity.leaveModel = model;
            // The leave id is the part before the first "_"; e.g. "123_abc" gives "123", and a key
            // without "_" is used whole.
            this.activity.leaveModel.setLeaveId(this.activity.applyInfo.getBusiness_key().split("_")[0]);
            this.activity.loadingView.setVisibility(View.GONE);
            // ApprovalButtonCallback compares approveStatus with 9 to decide whether revoke may
            // show.
            this.activity.approveStatus = model.getApproveStatus();
            ApplyDetailActivity.showLeaveDetail(this.activity, model);
        }
    }

    @Override
    public final void onError(String error) {
        try {
            ToastUtils.showMessage(error);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
