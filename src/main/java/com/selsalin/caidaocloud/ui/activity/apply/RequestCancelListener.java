package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

/**
 * When this dialog is cancelled, it also cancels the activity's loadingDialog.
 */
final class RequestCancelListener implements DialogInterface.OnCancelListener {
    final ApplyDetailActivity activity;

    RequestCancelListener(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.loadingDialog.cancel();
    }
}
