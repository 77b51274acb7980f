/*
 * Runs on the main thread after a login from another device. It tells the user, clears the saved
 * password and login response, and signs out of IM. It then closes every tracked activity and
 * opens LoginActivity.
 */
package com.selsalin.caidaocloud.application;

import android.content.Intent;

import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.ui.activity.LoginActivity;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.manager.ActivityTracker;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

final class ForceLogoutRunnable implements Runnable {
    final ConnectionListener listener;

    ForceLogoutRunnable(ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CDCloudApplication.getInstance2();
        ToastUtils.show(listener.application.getResources().getString(R.string.im_label_other_login));
        // Both keys are removed before the IM logout and the activity reset.
        SharedPrefs.remove(CDCloudApplication.getInstance2(), PreferencesConstant.pwdKey);
        SharedPrefs.remove(CDCloudApplication.getInstance2(), PreferencesConstant.loginedResponseKey);

        //logout
        if (null != listener.application.logoutHandler) {
            listener.application.logoutHandler.logout();
        }

        ActivityTracker.getInstance();
        ActivityTracker.finishAll();
        Intent intent = new Intent();
        intent.setClass(CDCloudApplication.getInstance2(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an Activity. CLEAR_TOP closes anything above an existing LoginActivity in its
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CDCloudApplication.getInstance2().startActivity(intent);
    }
}
