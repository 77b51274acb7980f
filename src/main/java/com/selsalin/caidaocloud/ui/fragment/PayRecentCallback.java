/*
 * Fills PayRecentFragment's list from the period list returned by the request and stops the
 * spinner. The status view shows the empty state when zero items arrive, and onError shows the
 * error view when the request fails.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

final class PayRecentCallback implements ApiCallback {
    final PayRecentFragment fragment;

    PayRecentCallback(PayRecentFragment payRecentFragment) {
        this.fragment = payRecentFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        this.fragment.refreshLayout.setRefreshStatus(false);
        this.fragment.adapter.setItems(list);
        this.fragment.refreshLayout.showStatusView(false, list.size() == 0 || list == null);
    }

    @Override
    public final void onError(String str) {
        this.fragment.refreshLayout.setRefreshStatus(false);
        this.fragment.refreshLayout.showStatusView(true, false);
    }
}
