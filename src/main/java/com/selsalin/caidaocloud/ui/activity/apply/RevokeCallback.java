/*
 * Handles the self-revoke response. On success it clears the revoke dialog's input, hides
 * progress, shows the success text and reloads the detail. On error it hides progress and shows
 * the message as a toast.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.RevokeReasonDialog;
import com.qingyue.cloud.R;

final class RevokeCallback implements ApiCallback {
    final ApplyDetailActivity activity;

    RevokeCallback(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        RevokeReasonDialog dialog = this.activity.revokeDialog;
        // Only inputEdit is null-checked, so revokeDialog itself must exist before the reply
        // arrives.
        if (dialog.inputEdit != null) {
            dialog.inputEdit.getEditableText().clear();
        }
        this.activity.applyClient.hideProgress();
        ToastUtils.showMessage(this.activity.getResources().getString(R.string.apply_label_revoke_success));
        // Reloading fetches the detail again, so the revoked status is shown.
        this.activity.reloadDetail();
    }

    @Override
    public final void onError(String error) {
        this.activity.applyClient.hideProgress();
        ToastUtils.showMessage(error);
    }
}
