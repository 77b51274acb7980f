/*
 * Handles the configuration response that is read before login. A non-empty logo is stored under
 * the logo key and the icon is reloaded; an empty logo clears that key. A valid server address is
 * written to preferences, the app state and ApiServiceFactory, so later requests use it.
 * LoginActivity.startLogin runs after every branch. Failures reported through onError hide the
 * login progress and show the message.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UrlUtils;
import com.renvitix.ad.base.common.SharedPrefs;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

final class LoginConfigCallback implements ApiCallback {
    final LoginActivity activity;

    LoginConfigCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject response = (JSONObject) obj;
        String baseUrl = response.getString("data");
        String logo = response.getString("log");
        if (!TextUtils.isEmpty(logo)) {
            SharedPrefs.put(this.activity, "SHARE_PREFERENCE_KEY_LOG", logo);
            this.activity.loadAppIcon();
        } else {
            SharedPrefs.remove(this.activity, "SHARE_PREFERENCE_KEY_LOG");
        }
        // An empty address leaves the current base URL in place. A malformed one shows the server
        // error text through onError, which also hides the progress.
        if (TextUtils.isEmpty(baseUrl)) {
            LogUtils.e("url address is not change");
        } else if (UrlUtils.isValidUrl(baseUrl)) {
            SharedPrefs.put(this.activity, PreferencesConstant.sysBasePathKey, baseUrl);
            CommonApplication.getInstance2().getAppState().webUrl = baseUrl;
            ApiServiceFactory.setBaseUrl(baseUrl);
        } else {
            onError(this.activity.getResources().getString(R.string.login_error_server));
        }
        LoginActivity.startLogin(this.activity);
    }

    @Override
    public final void onError(String message) {
        this.activity.loginClient.hideProgress();
        ToastUtils.show(message);
    }
}
