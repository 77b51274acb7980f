/*
 * Pull-to-refresh handler; it reloads the menu, which also reloads the cached banners, and the
 * flow items, whose callbacks stop the spinner.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final IndexFragment fragment;

    RefreshListener(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadMenu();
        this.fragment.loadFlowItems();
    }
}
