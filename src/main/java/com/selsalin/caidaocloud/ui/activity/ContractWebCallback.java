/*
 * Handles a response whose "sign" field holds a contract URL. It hides the client's progress, then
 * opens CWebActivity through ContractWebIntent, which also turns on zoom. On error it hides the
 * progress and toasts the message.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.web.CWebActivity;

final class ContractWebCallback implements ApiCallback {

    final MyContractActivity activity;

    ContractWebCallback(MyContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        JSONObject jsonObject = (JSONObject) o;
        activity.contractClient.hideProgress();
        // A null object or an empty "sign" stops here after progress is already hidden, so nothing
        // opens and no message shows.
        if (jsonObject == null || TextUtils.isEmpty(jsonObject.getString("sign"))) return;
        ActivityLauncher.launch(activity, CWebActivity.class, new ChatLaunchParams(null),
                new ContractWebIntent(this, jsonObject));
    }

    @Override
    public final void onError(String msg) {
        activity.contractClient.hideProgress();
        ToastUtils.show(msg);
    }
}
