package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the apply list. It delegates to ApplyFlowFragment.refreshApplies.
 */
final class RefreshListener22 implements SwipeRefreshLayout.OnRefreshListener {
    final ApplyFlowFragment owner;

    RefreshListener22(ApplyFlowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        ApplyFlowFragment fragment = this.owner;
        fragment.loadData(false);
    }
}
