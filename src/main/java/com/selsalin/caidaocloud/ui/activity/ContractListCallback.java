/*
 * Applies the contract list result to the activity: both paths stop the pull-to-refresh indicator
 * and update the status view, and success also replaces the adapter items.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class ContractListCallback implements ApiCallback {

    final MyContractActivity activity;

    ContractListCallback(MyContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        List contractInfos = (List) o;
        activity.refreshLayout.setRefreshStatus(false);
        // A null list keeps the items already shown, so the empty check below reflects those older
        // rows.
        if (contractInfos != null) {
            activity.contractAdapter.setItems(contractInfos);
        }
        activity.refreshLayout.showStatusView(false, activity.contractAdapter.getItems().size() == 0);
    }

    @Override
    public final void onError(String msg) {
        ToastUtils.show(msg);
        activity.refreshLayout.setRefreshStatus(false);
        activity.refreshLayout.showStatusView(activity.contractAdapter.getItems().size() == 0, false);
    }
}
