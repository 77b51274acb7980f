/*
 * Pull-to-refresh handler that reloads the summary for the range currently stored in
 * PaySummaryFragment.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class PaySummaryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PaySummaryFragment fragment;

    PaySummaryRefreshListener(PaySummaryFragment paySummaryFragment) {
        this.fragment = paySummaryFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadData();
    }
}
