/*
 * Handles one page of records for IntegralRecordFragment; the refresh flag separates a first-page
 * reload from a load-more append.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

final class RecordListCallback implements ApiCallback {
    final IntegralRecordFragment fragment;

    final boolean refresh;

    RecordListCallback(IntegralRecordFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onSuccess(Object result) {
        List list = (List) result;
        // The indicator that matches the request kind is cleared on both success and error.
        if (refresh) {
            fragment.refreshLayout.setRefreshStatus(false);
        } else {
            fragment.refreshLayout.setLoading(false);
        }
        if (list != null) {
            if (refresh) {
                fragment.adapter.setItems(list);
            } else {
                fragment.adapter.addItems(list);
            }
            // The counter advances whenever a list arrives, including an empty one.
            fragment.currentPage++;
            // The second argument is true only for an empty refresh; an empty load-more passes
            // false and keeps the items already shown.
            fragment.refreshLayout.showStatusView(false, list.size() == 0 && refresh);
        }
    }

    @Override
    public final void onError(String message) {
        if (refresh) {
            fragment.refreshLayout.setRefreshStatus(false);
        } else {
            fragment.refreshLayout.setLoading(false);
        }
        // The first argument is true only for a failed refresh; the adapter is left untouched
        // either way.
        fragment.refreshLayout.showStatusView(refresh, false);
    }
}
