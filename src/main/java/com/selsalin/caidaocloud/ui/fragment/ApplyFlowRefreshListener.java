/*
 * Pull-to-refresh handler with no state of its own: every swipe calls the owning fragment's
 * loadData(false), and the fragment decides which list is reloaded.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the apply list. It delegates to ApplyFlowFragment.refreshApplies.
 */
final class ApplyFlowRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ApplyFlowFragment owner;

    ApplyFlowRefreshListener(ApplyFlowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        ApplyFlowFragment fragment = this.owner;
        fragment.loadData(false);
    }
}
