/*
 * Swipe handler for PolicyCollectFragment; it keeps a reference to the fragment and calls its
 * loadData with no arguments on each pull.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh reloads the collected policies. PoliciesLoadedAction stops the spinner.
 */
final class PolicyCollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PolicyCollectFragment fragment;

    PolicyCollectRefreshListener(PolicyCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        PolicyCollectFragment collectFragment = this.fragment;
        collectFragment.loadData();
    }
}
