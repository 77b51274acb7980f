/*
 * Takes the server address returned for a company, checks it and points the API factory at it. It
 * then sends the remote registration with the company, phone, code and password captured at
 * construction.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UrlUtils;
import com.qingyue.cloud.R;

final class RegisterUrlCallback implements ApiCallback {
    RegisterUrlCallback(RegisterAccountActivity activity, String company, String phone, String code, String password) {
        this.activity = activity;
        this.company = company;
        this.phone = phone;
        this.password = password;
        this.code = code;
    }

    @Override
    public final void onSuccess(Object url) {
        String targetUrl = (String) url;
        // Null, empty or invalid addresses stop here with an error toast, so registration is not
        // sent and the base URL stays as it was.
        if (TextUtils.isEmpty(targetUrl) || !UrlUtils.isValidUrl(targetUrl)) {
            ToastUtils.show(activity.getResources().getString(R.string.register_error_url));
            return;
        }
        // The base URL changes app-wide before the remote registration is sent with the values captured for
        // this attempt.
        ApiServiceFactory.setBaseUrl(targetUrl);
        RegisterAccountActivity.registerRemoteUser(activity, company, phone, code, password);
    }

    @Override
    public final void onError(String message) {
        // Only the address lookup failed here, so no registration was attempted.
        activity.requestHelper.hideProgress();
        ToastUtils.show(message);
    }

    final RegisterAccountActivity activity;
    final String company;
    final String phone;
    final String password;
    final String code;
}
