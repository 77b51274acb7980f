/*
 * A dialog button listener whose click handler takes no action, whatever dialog or button index it
 * receives.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

final class ApplyWorkCancelDialogListener implements DialogInterface.OnClickListener {
    private final ApplyWorkActivity activity;

    ApplyWorkCancelDialogListener(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
