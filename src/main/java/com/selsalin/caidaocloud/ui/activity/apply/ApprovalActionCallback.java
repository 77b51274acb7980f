package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * Handles the result of an approval action. On success, the task ids in message are removed from the pending list. On
 * error, the server's text is shown as a toast. Progress is hidden either way.
 */
final class ApprovalActionCallback implements ApiCallback {
    final MyApprovalActivity activity;
    final String message;

    ApprovalActionCallback(MyApprovalActivity approvalActivity, String msg) {
        activity = approvalActivity;
        message = msg;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.apiClient.hideProgress();
        this.activity.removeApprovedItems(message);
    }

    @Override
    public final void onError(String error) {
        this.activity.apiClient.hideProgress();
        ToastUtils.showMessage(error);
    }
}
