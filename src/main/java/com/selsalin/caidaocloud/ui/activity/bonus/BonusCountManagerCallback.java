/*
 * Receives the manager bonus result for BonusCountActivity. On success it hides progress and puts
 * the returned String in purposeText, or "?" when it is null or empty. On error it hides progress
 * and toasts any non-empty message.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class BonusCountManagerCallback implements ApiCallback {

    final BonusCountActivity activity;

    BonusCountManagerCallback(BonusCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        String count = (String) obj;
        activity.apiClient.hideProgress();
        activity.purposeText.setText(TextUtils.isEmpty(count) ? "?" : count);
    }

    @Override
    public final void onError(String error) {
        activity.apiClient.hideProgress();
        if (!TextUtils.isEmpty(error)) {
            ToastUtils.show(error);
        }
    }
}
