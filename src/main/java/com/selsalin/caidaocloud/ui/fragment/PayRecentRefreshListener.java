/*
 * Pull-to-refresh handler that reloads the period list. PayRecentCallback then stops the spinner.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class PayRecentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PayRecentFragment fragment;

    PayRecentRefreshListener(PayRecentFragment payRecentFragment) {
        this.fragment = payRecentFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadData();
    }
}
