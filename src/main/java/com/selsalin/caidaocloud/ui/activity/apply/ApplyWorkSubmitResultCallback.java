/*
 * Turns a BaseResult into a confirm dialog. The text is the tip label, then the result's data,
 * then the message in brackets if there is one; progress is hidden first.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.TextUtils;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseResult;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class ApplyWorkSubmitResultCallback implements ApiCallback {

    private final ApplyWorkActivity activity;

    ApplyWorkSubmitResultCallback(ApplyWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        BaseResult result = (BaseResult)data;
        activity.networkHelper.hideProgress();
        String message = result.getMessage();
        String timeData = result.getData();
        boolean hasMsg = !TextUtils.isEmpty(message);
        // Example: label "Time:" with data "8" and message "over" gives "Time:8(over)"; an empty
        // message drops the brackets and leaves "Time:8".
        String text = activity.getResources().getString(R.string.apply_label_time_tip) + timeData + (hasMsg ? "(" + message + ")" : "");
        // hasMsg is passed to the dialog along with the built text.
        ApplyWorkActivity.showConfirmDialog(activity, text, hasMsg);
    }

    @Override
    public final void onError(String exp) {
        activity.networkHelper.hideProgress();
        ToastUtils.show(exp);
    }
}
