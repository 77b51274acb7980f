/*
 * Click handler for the cancel view on the blur overlay; it just finishes the pay slip activity.
 */
package com.selsalin.caidaocloud.ui.activity.paybill;

import android.view.View;

final class PayBillCloseListener implements View.OnClickListener{
    final PayBillActivity activity;
    PayBillCloseListener(PayBillActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
