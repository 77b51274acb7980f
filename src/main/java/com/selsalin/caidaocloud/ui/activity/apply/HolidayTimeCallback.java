/*
 * Handles the leave-time check before a holiday application is submitted. On success it hides
 * progress and shows a confirm dialog with the time tip text and the returned result appended. One
 * listener submits the application, and the other is ApplyDialogConfirmListener. On error it hides
 * progress and shows a toast.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.DialogUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class HolidayTimeCallback implements ApiCallback {
    final ApplyHolidayActivity activity;

    HolidayTimeCallback(ApplyHolidayActivity applyHolidayActivity) {
        activity = applyHolidayActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        String result = (String) obj;
        this.activity.requestClient.hideProgress();
        // The result string is appended directly after the tip resource text, with no separator.
        DialogUtil.showConfirmDialog(this.activity, this.activity.getResources().getString(R.string.apply_label_time_tip) + result, new TimeTipConfirmListener(this), new ApplyDialogConfirmListener(this));
    }

    @Override
    public final void onError(String error) {
        this.activity.requestClient.hideProgress();
        ToastUtils.showMessage(error);
    }
}
