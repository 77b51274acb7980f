/*
 * Fills the activity's integral record list from a response. It then switches between the list,
 * empty and error views so that only one of the three is visible.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class MyIntegralListCallback implements ApiCallback{
    private final MyIntegralActivity activity;

    MyIntegralListCallback(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        List records = (List) data;
        // A null response keeps the adapter's current items, so the visibility below reflects what
        // is already listed.
        if (records != null)
            activity.integralAdapter.setItems(records);
        // With no items the empty view shows and the list hides. Otherwise the list shows and the
        // empty view hides.
        activity.emptyView.setVisibility(activity.integralAdapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
        activity.integralListView.setVisibility(activity.integralAdapter.getItems().isEmpty() ? View.GONE : View.VISIBLE);
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onError(String errorMessage) {
        // On failure only the error view stays visible, whatever the list held before.
        activity.errorView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        activity.integralListView.setVisibility(View.GONE);
        ToastUtils.show(errorMessage);
    }
}
