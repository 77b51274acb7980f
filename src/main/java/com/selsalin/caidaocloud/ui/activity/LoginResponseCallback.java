/*
 * Reads the login response by its status field. Status 1 stores or clears the logo, records the
 * account in the saved history and passes the response to LoginActivity.doLoginAction. Status 401
 * replaces any open password dialog with a new one that carries the server message. Any other
 * status hides the progress and shows the message as a toast if there is one. Transport errors
 * hide the progress and toast the message, or an empty string when none is given.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.ui.fragment.PwdDialogFragment;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.common.SharedPrefs;

final class LoginResponseCallback implements ApiCallback {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        final JSONObject response = (JSONObject) obj;
        if (response != null && response.getIntValue("status") == 1) {
            String logo = response.getString("logo");
            if (!TextUtils.isEmpty(logo)) {
                SharedPrefs.put(this.activity, "SHARE_PREFERENCE_KEY_LOG", logo);
                this.activity.loadAppIcon();
            } else {
                SharedPrefs.remove(this.activity, "SHARE_PREFERENCE_KEY_LOG");
            }
            String account = activity.savedAccount;
            if (activity.accountHistory == null) {
                activity.accountHistory = new JSONArray();
            }
            // With no saved account, the history is neither changed nor written back.
            if (!TextUtils.isEmpty(account)) {
                boolean known = false;
                // Only the first matching entry is removed, so the account appears once after it
                // is added back.
                for (int i = 0; i < activity.accountHistory.size(); i++) {
                    if (account.equals((String) activity.accountHistory.get(i))) {
                        activity.accountHistory.remove(i);
                        known = true;
                        break;
                    }
                }
                // an account already in the history moves to the front
                if (known) {
                    activity.accountHistory.add(0, account);
                } else {
                    // A new account goes to the end. History [a, b] becomes [b, a] for account b,
                    // but [a, b, c] for account c.
                    activity.accountHistory.add(account);
                }
                SharedPrefs.put(activity, PreferencesConstant.accountDataKey, activity.accountHistory.toJSONString());
            }
            LoginActivity.doLoginAction(this.activity, response);
        } else if (response != null && response.getIntValue("status") == 401) {
            this.activity.loginClient.hideProgress();
            // An earlier dialog under the same tag is hidden first. Allowing state loss lets this
            // commit go through even after the activity has saved its state.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("pwdDialog");
            if (fragment != null) {
                activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
            final PwdDialogFragment pwdDialogFragment = PwdDialogFragment.newInstance(response.getString("message"));
            // The listener keeps this callback so the dialog's settings choice can reach the
            // activity's saved account.
            pwdDialogFragment.listener = new PwdDialogListener(this, pwdDialogFragment);
            pwdDialogFragment.show(activity.getSupportFragmentManager(), "pwdDialog");
        } else {
            this.activity.loginClient.hideProgress();
            String message = response.getString("message");
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
            }
        }
    }

    @Override
    public final void onError(String message) {
        this.activity.loginClient.hideProgress();
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        ToastUtils.show(message);
    }
}
