/*
 * Header back-button handler that calls the activity's onBackPressed, so fragments pop and the
 * title is restored.
 */
package com.selsalin.caidaocloud.ui.activity.paybill;

import android.view.View;

final class PayBillBackListener implements View.OnClickListener {
    final PayBillActivity activity;

    PayBillBackListener(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
