/*
 * Click handler that closes its IntegralReceivedDialog; it is attached to the dialog's tips
 * button.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final IntegralReceivedDialog dialog;

    DismissClickListener(IntegralReceivedDialog integralReceivedDialog) {
        dialog = integralReceivedDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
