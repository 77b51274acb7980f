/*
 * Forwards an avatar tap in ApprovalNodeAdapter to its listener with the process id, the node id
 * and the node's current approver, which is null when none is chosen.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

import com.selsalin.caidaocloud.enity.ApprovalNode;

final class NodeClickListener implements View.OnClickListener {

    final ApprovalNodeAdapter adapter;
    final ApprovalNode node;

    NodeClickListener(ApprovalNodeAdapter adapter, ApprovalNode node) {
        this.adapter = adapter;
        this.node = node;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSelectUser(adapter.processId,node.getNodeId(), node.getLinkUser());
        }

    }
}
