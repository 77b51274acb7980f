/*
 * Turns a tap on a pick row of ApprovalFlowAdapter into a PickListener call, ignoring rapid repeat
 * taps and doing nothing while no listener is set.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;

final class PickClickListener implements View.OnClickListener {

    final ApprovalFlowAdapter adapter;
    final View view;
    final int position;

    PickClickListener(ApprovalFlowAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick(view)) {
            return;
        }
        if (adapter.pickListener == null) {
            return;
        }
        boolean next = adapter.showNextSign && position == (adapter.getItemCount() - 1);
        try {
            // For the add-signer row, position - 2 is the last approval record, so its node id is
            // passed; next-signer picks pass an empty id. With no records that index is -1, and
            // the thrown exception is caught, so no call is made.
            adapter.pickListener.onPick(next, next ? "" : adapter.getData().get(position - 2).getNode_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
