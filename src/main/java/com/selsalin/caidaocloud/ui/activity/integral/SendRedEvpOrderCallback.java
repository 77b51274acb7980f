/*
 * Closes the red envelope screen once the order request succeeds. The order id and the comments
 * given at construction go back to the caller through setResult.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.app.Activity;
import android.content.Intent;

import com.selsalin.caidaocloud.enity.integral.SendRedEvpResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class SendRedEvpOrderCallback implements ApiCallback {
    private final SendRedEvpActivity activity;
    private final String comments;

    SendRedEvpOrderCallback(SendRedEvpActivity activity, String comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public void onSuccess(Object data) {
        SendRedEvpResult result = (SendRedEvpResult) data;
        // The progress indicator is hidden first in both outcomes.
        activity.apiRequest.hideProgress();

        String orderId = result.getR_p_order_id();
        Intent resultIntent = new Intent();
        // Whoever reads the result must use these exact keys, BUNDLE_KEY_ORDER_ID and
        // BUNDLE_KEY_ORDER_COMMENTS.
        resultIntent.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
        resultIntent.putExtra("BUNDLE_KEY_ORDER_COMMENTS", comments);
        // setResult comes before finish() so the result reaches the calling screen.
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }

    @Override
    public void onError(String error) {
        activity.apiRequest.hideProgress();
        // On failure the screen stays open and only shows the error text.
        ToastUtils.show(error);
    }
}
