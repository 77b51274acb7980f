/*
 * Shows the travel duration computed by the server in a confirm dialog, and continues the
 * submission only if the user confirms.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.DialogInterface;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.DialogUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class TravelTimeCallback implements ApiCallback {

    final ApplyTravelActivity activity;

    TravelTimeCallback(final ApplyTravelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        String success = (String) o;
        activity.requestHelper.hideProgress();
        DialogInterface.OnClickListener confirmListener =
                new TravelTimeConfirmListener(this);
        DialogInterface.OnClickListener cancelListener =
                new TravelTimeCancelListener(this);
        // The returned string is appended to the time-tip label. Confirming calls submit, and
        // cancelling does nothing.
        DialogUtil.showConfirmDialog(activity, activity.getResources().getString(R.string.apply_label_time_tip) + success,
                confirmListener, cancelListener);
    }

    @Override
    public final void onError(String msg) {
        // On error no dialog appears and the message is shown instead.
        activity.requestHelper.hideProgress();
        ToastUtils.show(msg);
    }
}
