package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.widget.TipsDialogListener;

/**
 * Confirming the tips dialog continues to the image upload, the same step a passed check takes.
 */
final class QuiteConfirmListener implements TipsDialogListener {

    final ApplyQuiteActivity activity;

    QuiteConfirmListener(final ApplyQuiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.uploadImages();
    }
}
