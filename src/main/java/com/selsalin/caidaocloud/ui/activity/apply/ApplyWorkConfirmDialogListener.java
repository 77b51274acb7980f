package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

final class ApplyWorkConfirmDialogListener implements DialogInterface.OnClickListener {
    private final ApplyWorkActivity activity;

    ApplyWorkConfirmDialogListener(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming runs submitApply on the activity. Which button was pressed is not checked.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ApplyWorkActivity.submitApply(this.activity);
    }
}
