/*
 * Handles the reply to a revoke request from RevokeModifyActivity. Progress on revokePresenter is
 * hidden on either outcome, and only success closes the screen with RESULT_OK so the caller can
 * react. Errors are not shown to the user.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.app.Activity;

import com.selsalin.caidaocloud.network.ApiCallback;

final class RevokeCallback implements ApiCallback {
    final RevokeModifyActivity activity;

    RevokeCallback(RevokeModifyActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        RevokeModifyActivity revokeModifyActivity = activity;
        revokeModifyActivity.revokePresenter.hideProgress();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onError(String msg) {
        RevokeModifyActivity revokeModifyActivity = activity;
        revokeModifyActivity.revokePresenter.hideProgress();
    }
}
