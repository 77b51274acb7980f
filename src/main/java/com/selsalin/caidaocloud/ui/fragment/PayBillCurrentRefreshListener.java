/*
 * Pull-to-refresh handler that reissues PayBillCurrentFragment's payroll request. PayBillCallback
 * stops the spinner when the result arrives.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class PayBillCurrentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PayBillCurrentFragment fragment;

    PayBillCurrentRefreshListener(PayBillCurrentFragment payBillCurrentFragment) {
        this.fragment = payBillCurrentFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.loadData();
    }
}
