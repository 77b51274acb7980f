package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.ui.fragment.PwdDialogFragment;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.common.SharedPrefs;

/**
 * Handles the login reply by status: 1 completes the login, 401 asks for a password change, and
 * anything else shows the server message.
 */
final class LoginResponseCallback implements ApiCallback {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        final JSONObject jSONObject = (JSONObject) obj;
        if (jSONObject != null && jSONObject.getIntValue("status") == 1) {
            String string = jSONObject.getString("logo");
            if (!TextUtils.isEmpty(string)) {
                SharedPrefs.put((Context) this.activity, "SHARE_PREFERENCE_KEY_LOG", (Object) string);
                this.activity.loadAppIcon();
            } else {
                SharedPrefs.remove(this.activity, "SHARE_PREFERENCE_KEY_LOG");
            }
            LoginActivity loginActivity = activity;
            String str = activity.savedAccount;
            // The account history is created on first use and saved to the preferences as a JSON
            // string.
            if (loginActivity.accountHistory == null) {
                loginActivity.accountHistory = new JSONArray();
            }
            if (!TextUtils.isEmpty(str)) {
                boolean z = false;
                // At most one matching entry is removed, so each account appears once. For
                // example, history [a,b,c] becomes [b,a,c] after logging in as b, and [a,b,c,d]
                // after logging in as a new account d.
                for (int i = 0; i < loginActivity.accountHistory.size(); i++) {
                    if (str.equals((String) loginActivity.accountHistory.get(i))) {
                        loginActivity.accountHistory.remove(i);
                        z = true;
                        break;
                    }
                }
                // an account already in the history moves to the front
                if (z) {
                    loginActivity.accountHistory.add(0, str);
                } else {
                    loginActivity.accountHistory.add(str);
                }
                SharedPrefs.put((Context) loginActivity, PreferencesConstant.accountDataKey, (Object) loginActivity.accountHistory.toJSONString());
            }
            LoginActivity.doLoginAction(this.activity, jSONObject);
        } else if (jSONObject != null && jSONObject.getIntValue("status") == 401) {
            this.activity.loginClient.hideProgress();
            // Any password dialog already showing is removed first, so only one instance is on
            // screen.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("pwdDialog");
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
            final PwdDialogFragment pwdDialogFragment = PwdDialogFragment.newInstance(jSONObject.getString("message"));
            pwdDialogFragment.listener = new PwdDialogListener(this, pwdDialogFragment);
            pwdDialogFragment.show(activity.getSupportFragmentManager(), "pwdDialog");
        } else {
            this.activity.loginClient.hideProgress();
            String string2 = jSONObject.getString("message");
            if (!TextUtils.isEmpty(string2)) {
                ToastUtils.show(string2);
            }
        }
    }

    @Override
    public final void onError(String str) {
        this.activity.loginClient.hideProgress();
        // A null or empty message becomes "" before being shown.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        ToastUtils.show(str);
    }
}
