/*
 * Clears one signer choice in ApprovalFlowAdapter when its delete icon is tapped, then redraws the
 * whole list.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {

    final ApprovalFlowAdapter adapter;
    final int position;

    DeleteClickListener(ApprovalFlowAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Same test convert uses for the next-signer row; any other position clears the add signer
        // instead.
        boolean next = adapter.showNextSign && position == (adapter.getItemCount() - 1);
        if (next) {
            adapter.nextSignUser = null;
        } else {
            adapter.addSignUser = null;
        }
        adapter.notifyDataSetChanged();
    }
}
