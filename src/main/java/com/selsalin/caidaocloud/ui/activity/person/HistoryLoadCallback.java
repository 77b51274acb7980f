package com.selsalin.caidaocloud.ui.activity.person;

import com.selsalin.caidaocloud.network.ApiCallback;

import java.util.List;

final class HistoryLoadCallback implements ApiCallback {
    final PersonModifyHistoryActivity activity;

    HistoryLoadCallback(PersonModifyHistoryActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        List personHistories = (List) result;
        activity.refreshLayout.setRefreshStatus(false);
        if (personHistories != null && personHistories.size() >= 0) {
            activity.adapter.setItems(personHistories);
        }
        // Items replace the list, so a reload shows each record once. A null or empty page is
        // reported as the end of the data.
        activity.refreshLayout.showStatusView(false, personHistories == null || personHistories.size() == 0);
    }

    @Override
    public final void onError(String msg) {
        activity.refreshLayout.setRefreshStatus(false);
        // An error ends the refresh without marking the end of the data, so loading can be tried
        // again.
        activity.refreshLayout.showStatusView(false, false);
    }
}
