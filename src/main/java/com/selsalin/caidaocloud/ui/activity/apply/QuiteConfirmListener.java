package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.widget.TipsDialogListener;

/**
 * Confirming the tips dialog continues to the upload and submit, the same step a passed check takes.
 */
final class QuiteConfirmListener implements TipsDialogListener {

    final ApplyQuiteActivity activity;

    QuiteConfirmListener(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ApplyQuiteActivity.submitDemission(activity);
    }
}
