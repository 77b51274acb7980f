/*
 * Reports a tap on a sign row: the sign given at creation and the adapter's canDeal flag, read at
 * click time, go to onSignSelected; without a result listener the tap is ignored.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

import com.selsalin.caidaocloud.enity.WorkFlowSign;

final class SignClickListener implements View.OnClickListener {
    final WorkFlowSignAdapter adapter;
     final WorkFlowSign sign ;

    SignClickListener(WorkFlowSignAdapter outer, WorkFlowSign workFlowSign) {
        this.adapter = outer;
        this.sign =  workFlowSign;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.resultListener != null) {
            adapter.resultListener.onSignSelected(sign, adapter.canDeal);
        }
    }
}
