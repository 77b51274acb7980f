/*
 * Fills the activity's integral record list from a response. It then leaves exactly one of the
 * list, empty and error views visible.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class MyIntegralListCallbackAlt implements ApiCallback {
    private final MyIntegralActivity activity;

    MyIntegralListCallbackAlt(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        List records = (List) data;
        // A null response leaves the adapter's items in place, and the visibility checks below
        // then use those items.
        if (records != null)
            activity.integralAdapter.setItems(records);
        // An empty adapter shows the empty view and hides the list. A non-empty adapter does the
        // reverse.
        activity.emptyView.setVisibility(activity.integralAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        activity.integralListView.setVisibility(activity.integralAdapter.getItems().isEmpty() ? View.GONE : View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errorMessage) {
        // A failed load shows only the error view, hiding the list even if it had items.
        activity.errorView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.integralListView.setVisibility(View.GONE);
        ToastUtils.show(errorMessage);
    }
}
