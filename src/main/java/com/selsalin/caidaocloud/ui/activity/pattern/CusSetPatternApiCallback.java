/*
 * Receives the update-pattern reply for CusSetPatternActivity. Both outcomes hide the progress
 * started in updatePattern and show a toast. Success reports the update through onPatternUpdated
 * and closes the screen, while failure goes through onCanceled instead of finishing here.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class CusSetPatternApiCallback implements ApiCallback {

    final CusSetPatternActivity activity;

    CusSetPatternApiCallback(CusSetPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        activity.apiHelper.hideProgress();
        ToastUtils.show(activity.getResources().getString(R.string.pl_set_pattern_success));
        activity.onPatternUpdated();
        activity.finish();
    }

    @Override
    public final void onError(String data) {
        activity.apiHelper.hideProgress();
        ToastUtils.show(activity.getResources().getString(R.string.pl_set_pattern_failed));
        activity.onCanceled();
    }
}
