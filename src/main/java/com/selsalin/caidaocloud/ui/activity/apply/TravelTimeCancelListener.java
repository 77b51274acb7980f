package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

/**
 * Cancel button of the duration dialog; its empty body means no submission happens.
 */
final class TravelTimeCancelListener implements DialogInterface.OnClickListener {
    final TravelTimeCallback parent;

    TravelTimeCancelListener(TravelTimeCallback callback) {
        parent = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
