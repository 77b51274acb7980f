/*
 * On tap, opens the login screen with an empty title, stores false under the version key and
 * finishes the cycle-page activity.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

import com.selsalin.caidaocloud.constant.VersionConstant;
import com.renvitix.ad.base.common.ActivityLauncher;
import com.renvitix.ad.base.common.SharedPrefs;

final class LoginRedirectClickListener implements View.OnClickListener {
    final CyclePageActivity activity;


    LoginRedirectClickListener(CyclePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.launchWithTitle(activity, LoginActivity.class, "");
        // The flag is written before finish, so it is stored before this screen closes.
        SharedPrefs.put(activity, VersionConstant.versionKey, false);
        activity.finish();
    }
}
