/*
 * Reports the outcome of an integral task request of the given type. On success it disables that
 * task's icon and passes the success text plus the sent label to showProgress. On failure it
 * dismisses whichever HUD is showing and toasts the message.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class PolicyShareCallback implements ApiCallback {

    final PolicyWebActivity activity;
    final String type;

    PolicyShareCallback(PolicyWebActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onSuccess(Object o) {
        final String labelSended = activity.getResources().getString(R.string.integral_label_send);
        String toastMsg = "";
        // Task types: "1" like, "2" share, "3" read
        switch (type) {
            case "3":
                toastMsg = activity.getResources().getString(R.string.policy_label_read_success);
                activity.readTaskIcon.setEnabled(false);
                break;
            case "2":
                toastMsg = activity.getResources().getString(R.string.policy_label_share_success);
                activity.shareTaskIcon.setEnabled(false);
                break;
            case "1":
                toastMsg = activity.getResources().getString(R.string.policy_label_point_success);
                activity.likeTaskIcon.setEnabled(false);
                break;
            // An unknown type leaves toastMsg empty, so the text passed to showProgress starts
            // with the newline.
            default:
                break;
        }
        activity.showProgress(toastMsg + "\n" + labelSended, true);
    }

    @Override
    public final void onError(String msg) {
        // Each HUD is checked for null and visibility before it is dismissed, so either may be
        // absent here.
        if (activity.doneHud != null && activity.doneHud.isShowing()) {
            activity.doneHud.dismiss();
        }
        if (activity.loadingHud != null && activity.loadingHud.isShowing()) {
            activity.loadingHud.dismiss();
        }
        ToastUtils.show(msg);
    }
}
