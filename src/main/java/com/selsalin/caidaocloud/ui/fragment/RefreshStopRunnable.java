/*
 * Posted with a 300 ms delay by PayBillDetailFragment.loadData to turn off the fragment's refresh
 * spinner.
 */
package com.selsalin.caidaocloud.ui.fragment;

final class RefreshStopRunnable implements Runnable {
    final PayBillDetailFragment fragment;

    RefreshStopRunnable(PayBillDetailFragment payBillDetailFragment) {
        this.fragment = payBillDetailFragment;
    }

    @Override
    public final void run() {
        this.fragment.refreshLayout.setRefreshStatus(false);
    }
}
