/*
 * Touch listener for the blur overlay that returns true for every event, so each touch is consumed
 * there and goes no further.
 */
package com.selsalin.caidaocloud.ui.activity.paybill;

import android.view.MotionEvent;
import android.view.View;

final class PayBillTouchBlocker implements View.OnTouchListener {
    final PayBillActivity activity;

    PayBillTouchBlocker(PayBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
