/*
 * When a dialog this listener is set on gets cancelled, it calls cancel on the activity's
 * downloadHandler, so dismissing that dialog also stops the download.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

final class ApplyAttachFileCancelListener implements DialogInterface.OnCancelListener {
    private final ApplyAttachFileActivity activity;

    ApplyAttachFileCancelListener(ApplyAttachFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.downloadHandler.cancel();
    }
}
