/*
 * Handles the response of the home menu request started by IndexFragment.loadMenu. A non-empty
 * JSON string is saved to shared preferences under the menu key and parsed into IndexApp items for
 * the grid adapter. An empty response clears the grid. Either outcome, or an error toast, ends
 * with the refresh spinner stopped.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.enity.IndexApp;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.common.SharedPrefs;

import java.util.List;

final class AppMenuCallback implements ApiCallback {
    final IndexFragment fragment;

    AppMenuCallback(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        if (!TextUtils.isEmpty(str)) {
            // The raw string is cached before parsing, so loadMenu can show it on the next start
            // even before the network answers.
            SharedPrefs.put(this.fragment.activity, "SHARE_PREFERENCE_KEY_INDEX_MENU", str);
            List<IndexApp> apps = JSONArray.parseArray(str, IndexApp.class);
            if (apps != null) {
                this.fragment.menuAdapter.setApps(apps);
            }
        } else {
            this.fragment.menuAdapter.setApps(null);
        }
        this.fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public final void onError(String errorHint) {
        ToastUtils.show(errorHint);
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
