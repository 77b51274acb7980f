/*
 * Runnable that, when run, shows the IM login success string as a snackbar on the index activity.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.qingyue.cloud.R;

final class LoginSuccessToast implements Runnable {
    final IndexActivity activity;

    LoginSuccessToast(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showSnackbar(activity.getResources().getString(R.string.im_label_login_success));
    }
}
