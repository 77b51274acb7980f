/*
 * Handles the reply to a bill list request for PaySummaryFragment. On success it stops the refresh
 * spinner, puts a non-null list into the adapter and shows the empty view when the list has no
 * items. On error it stops the spinner and shows the message as a toast.
 */
package com.selsalin.caidaocloud.ui.fragment;

import java.util.List;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class BillListCallback implements ApiCallback {
    final PaySummaryFragment owner;

    BillListCallback(final PaySummaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        List list = (List)o;
        this.owner.refreshLayout.setRefreshStatus(false);
        // A null result only stops the spinner and leaves the rows already shown.
        if (list != null) {
            this.owner.refreshLayout.setRefreshStatus(false);
            this.owner.adapter.setItems(list);
            this.owner.refreshLayout.showStatusView(false, list.size() == 0 || list == null);
        }
    }

    @Override
    public final void onError(String errorMsg) {
        this.owner.refreshLayout.setRefreshStatus(false);
        this.owner.getContext();
        ToastUtils.show(errorMsg);
    }
}
