/*
 * Shows the duty item list returned by the API; a null reply keeps the adapter's current data, and
 * errors become toasts.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class WorkItemListCallback implements ApiCallback<List> {
    final WorkCalendarActivity activity;

    WorkItemListCallback(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List dutyModels) {
        if (dutyModels != null) {
            // The list is assigned to mData directly, so the adapter uses the caller's list, and a
            // full refresh follows.
            activity.dutyAdapter.mData = dutyModels;
            activity.dutyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
