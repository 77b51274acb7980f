/*
 * Handles the reply to an apply-deal request from PersonApplyDealActivity. On either outcome it
 * hides the progress shown through the activity's approvalApi; only success closes the screen.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.app.Activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.lidroid.xutils.util.LogUtils;

final class ApplyDealCallback implements ApiCallback {
    final PersonApplyDealActivity activity;

    ApplyDealCallback(PersonApplyDealActivity act) {
        activity = act;
    }

    @Override
    public final void onSuccess(Object result) {
        PersonApplyDealActivity personApplyDealActivity = activity;
        personApplyDealActivity.approvalApi.hideProgress();
        // RESULT_OK is set before finish() so the screen that started this one for a result sees
        // success.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onError(String msg) {
        PersonApplyDealActivity personApplyDealActivity = activity;
        personApplyDealActivity.approvalApi.hideProgress();
        // A failure is only logged, and the screen stays open.
        LogUtils.e(msg);
    }
}
