package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

final class ApplyWorkConfirmDialogListener implements DialogInterface.OnClickListener {
    private final ApplyWorkActivity activity;

    ApplyWorkConfirmDialogListener(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirming runs access$4800 on the activity. Which button was pressed is not checked.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ApplyWorkActivity.access$4800(this.activity);
    }
}
