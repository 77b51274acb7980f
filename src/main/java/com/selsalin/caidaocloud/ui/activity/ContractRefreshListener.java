/*
 * Reloads MyContractActivity's contract list whenever the swipe-to-refresh gesture fires, by
 * calling its loadContracts method.
 */
package com.selsalin.caidaocloud.ui.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ContractRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MyContractActivity activity;

    ContractRefreshListener(MyContractActivity myContractActivity) {
        this.activity = myContractActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.loadContracts();
    }
}
