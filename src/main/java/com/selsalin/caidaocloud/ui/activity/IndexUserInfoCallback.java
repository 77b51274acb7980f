/*
 * Saves the user info JSON through MenuHelper, then asks every top-level fragment that implements
 * Refreshable to refresh; a null reply changes nothing.
 */
package com.selsalin.caidaocloud.ui.activity;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.util.ToastUtils;

import java.util.List;

final class IndexUserInfoCallback implements ApiCallback<JSONObject> {
    final IndexActivity activity;

    IndexUserInfoCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject != null) {
            MenuHelper.saveShareConfig(activity, jsonObject);
            List<Fragment> fs = activity.getSupportFragmentManager().getFragments();
            // The save runs before this loop, so a fragment that reads the saved config in refresh
            // sees the new values; child fragments are not visited.
            for (Fragment f : fs) {
                if (f instanceof Refreshable) {
                    ((Refreshable) f).refresh();
                }
            }
        }
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }
}
