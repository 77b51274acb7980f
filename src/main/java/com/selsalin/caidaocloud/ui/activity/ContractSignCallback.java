/*
 * Handles a response whose "sign" field holds a contract URL. It hides the client's progress, then
 * opens CWebActivity configured by ContractSignWebIntent with that object. On error it hides the
 * progress and shows the message as a toast.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.web.CWebActivity;

final class ContractSignCallback implements ApiCallback {

    final MyContractActivity activity;

    ContractSignCallback(MyContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        activity.contractClient.hideProgress();
        // Progress is hidden first so it goes away even when a null response or an empty "sign"
        // ends the call without opening a page.
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.getString("sign"))) return;
        ActivityLauncher.launch(activity, CWebActivity.class, new ChatLaunchParams(null),
                new ContractSignWebIntent(this, jsonObject));
    }

    @Override
    public final void onError(String msg) {
        activity.contractClient.hideProgress();
        ToastUtils.show(msg);
    }
}
