/*
 * Handles a tap on a sign row's result label. Only a non-workflow sign with result type 2 is
 * passed on, and only while the adapter is not dealing and has a resultListener; the adapter's
 * canDeal flag at tap time goes with it.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

import com.selsalin.caidaocloud.enity.WorkFlowSign;

final class SignItemClickListener implements View.OnClickListener
{
    final WorkFlowSignAdapter adapter;
    final WorkFlowSign sign;

    SignItemClickListener(WorkFlowSignAdapter adapter, WorkFlowSign sign)
    {
        this.adapter = adapter;
        this.sign = sign;
    }

    @Override
    public final void onClick(View view)
    {
        if (!sign.isIs_workflow())
        {
            if (sign.getResult_type() == 2 && !adapter.dealing &&
                    adapter.resultListener != null)
            {
                adapter.resultListener.onSignSelected(sign, adapter.canDeal);
            }
        }
    }
}
