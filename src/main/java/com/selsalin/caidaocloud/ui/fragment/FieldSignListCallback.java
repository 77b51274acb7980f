/*
 * Receives the day's sign list for FieldSignListActivity. A reply replaces the adapter's data
 * through an unchecked List cast, while an error only shows a toast and leaves the current list on
 * screen.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class FieldSignListCallback implements ApiCallback{
    final FieldSignListActivity activity;

    FieldSignListCallback(FieldSignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object t) {
        List team = (List) t;
        this.activity.adapter.setNewData(team);
    }

    @Override
    public final void onError(String message){
        ToastUtils.show(message);
    }
}
