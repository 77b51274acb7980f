/*
 * Handles the sign record list. A non-empty result goes into the Wi-Fi list adapter, shows the
 * list header and is kept on the activity. An empty or null result hides the header. In both cases
 * the Wi-Fi state is then marked ready and the sign state refreshed.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import java.util.List;

import com.selsalin.caidaocloud.adapter.WifiListAdapter;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class SignRecordCallback implements ApiCallback {

    private final WifiSignActivity activity;

    SignRecordCallback(WifiSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        List signInModelList = (List) data;
        if (signInModelList != null && signInModelList.size() > 0) {
            activity.listHeader.setVisibility(View.VISIBLE);
            WifiListAdapter adapter = activity.adapter;
            adapter.wifiList = signInModelList;
            adapter.notifyDataSetChanged();
            activity.wifiList = signInModelList;
        } else {
            // The adapter's previous data and activity.wifiList are left unchanged here.
            activity.listHeader.setVisibility(View.GONE);
        }
        WifiSignActivity.markWifiReady(activity);
        activity.refreshSignState();
    }

    @Override
    public final void onError(String message) {
        ToastUtils.show(message);
    }
}
