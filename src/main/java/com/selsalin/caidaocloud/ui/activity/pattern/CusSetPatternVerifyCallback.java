/*
 * Checks the account password entered in the dialog that guards the set-pattern screen against the
 * value saved under PreferencesConstant.pwdKey. A match dismisses the dialog and leaves the user
 * on the screen to draw a new pattern, and closing the dialog finishes the screen.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.text.TextUtils;

import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.ui.fragment.VerifyPasswordListener;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

final class CusSetPatternVerifyCallback implements VerifyPasswordListener {

    final CusSetPatternActivity activity;

    CusSetPatternVerifyCallback(CusSetPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }

    @Override
    public final void onSubmit(String pwdStr) {
        String desPwd = SharedPrefs.getString2(activity, PreferencesConstant.pwdKey, null);
        // Empty input only shows a toast and keeps the dialog up.
        if (TextUtils.isEmpty(pwdStr)) {
            ToastUtils.show(activity.getResources().getString(R.string.login_error_empty));
            return;
        }
        if (!TextUtils.isEmpty(desPwd)) {
            if (desPwd.equals(pwdStr)) {
                activity.verifyDialog.dismiss();
            } else {
                ToastUtils.show(activity.getResources().getString(R.string.pwd_label_error));
            }
        } else {
            // With no saved password to compare against, the screen closes.
            ToastUtils.show("pwd is not correct, please check");
            activity.finish();

        }
    }
}
