/*
 * Pull-to-refresh handler that rebuilds PayBillDetailFragment's rows from its stored model. The
 * RefreshStopRunnable posted by loadData ends the spinner.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class PayBillDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PayBillDetailFragment fragment;

    PayBillDetailRefreshListener(PayBillDetailFragment payBillDetailFragment) {
        this.fragment = payBillDetailFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadData();
    }
}
