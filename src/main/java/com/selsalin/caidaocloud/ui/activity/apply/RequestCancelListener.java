package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

/**
 * When the progress dialog is cancelled, it also cancels the activity's attachment download.
 */
final class RequestCancelListener implements DialogInterface.OnCancelListener {
    final ApplyDetailActivity activity;

    RequestCancelListener(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.downloadHandler.cancel();
    }
}
