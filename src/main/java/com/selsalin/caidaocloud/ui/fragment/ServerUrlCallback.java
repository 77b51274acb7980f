/*
 * First step before a password reset code is sent. The response's "data" field, when non-empty,
 * becomes the new API base URL; otherwise an error is only logged. Either way the code is then
 * sent to the stored target. On error the progress dialog is hidden, the hint is toasted and no
 * code is sent.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.lidroid.xutils.util.LogUtils;

final class ServerUrlCallback implements ApiCallback {
    final ForgotPasswordFragment fragment;
    final String url;

    ServerUrlCallback(ForgotPasswordFragment forgotPasswordFragment, String str) {
        this.fragment = forgotPasswordFragment;
        this.url = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject response = (JSONObject) obj;
        this.fragment.loginClient.hideProgress();
        String string = response.getString("data");
        if (TextUtils.isEmpty(string)) {
            LogUtils.e("url address is not change");
        } else {
            // Setting the base URL before sendResetCode means the reset request goes to the newly
            // returned address.
            ApiServiceFactory.setBaseUrl(string);
        }
        ForgotPasswordFragment.sendResetCode(this.fragment, this.url);
    }

    @Override
    public final void onError(String str) {
        this.fragment.loginClient.hideProgress();
        ToastUtils.show(str);
    }
}
