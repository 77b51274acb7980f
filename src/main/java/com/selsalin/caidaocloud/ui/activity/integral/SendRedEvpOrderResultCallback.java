/*
 * Completes a red envelope order. On success it returns the server's order id and the
 * constructor's comments as a RESULT_OK intent and closes the screen.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.app.Activity;
import android.content.Intent;

import com.selsalin.caidaocloud.enity.integral.SendRedEvpResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class SendRedEvpOrderResultCallback implements ApiCallback {
    private final SendRedEvpActivity activity;
    private final String comments;

    SendRedEvpOrderResultCallback(SendRedEvpActivity activity, String comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public void onSuccess(Object data) {
        SendRedEvpResult result = (SendRedEvpResult) data;
        activity.apiRequest.hideProgress();

        // The order id comes straight from the reply's r_p_order_id, and a null value is passed on
        // unchanged.
        String orderId = result.getR_p_order_id();
        Intent resultIntent = new Intent();
        // These keys, BUNDLE_KEY_ORDER_ID and BUNDLE_KEY_ORDER_COMMENTS, are the only ones in the
        // result.
        resultIntent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
        resultIntent.putExtra("BUNDLE_KEY_ORDER_COMMENTS", comments);
        // The result must be set before finish() or the caller will not receive it.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onError(String error) {
        // Failure hides the progress indicator and keeps the screen open with a toast of the
        // error.
        activity.apiRequest.hideProgress();
        ToastUtils.show(error);
    }
}
