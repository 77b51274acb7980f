/*
 * Pull-to-refresh handler that reloads from page 0, which makes PolicyPointRequestCallback replace
 * the adapter's items instead of appending.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class PolicyPointRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PolicyPointLikeActivity activity;

    PolicyPointRefreshListener(PolicyPointLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage(0);
    }
}
