package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

/**
 * Confirm button of the duration dialog; it reaches the activity through the callback that created
 * it and starts the submission.
 */
final class TravelTimeConfirmListener implements DialogInterface.OnClickListener {
    final TravelTimeCallback parent;

    TravelTimeConfirmListener(TravelTimeCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.submit();
    }
}
