/*
 * When its dialog is cancelled, stops the activity's running download through downloadHandler.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.DialogInterface;

final class PolicyWebCancelListener implements DialogInterface.OnCancelListener {
    PolicyWebCancelListener(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.downloadHandler.cancel();
    }

    final PolicyWebActivity activity;
}
