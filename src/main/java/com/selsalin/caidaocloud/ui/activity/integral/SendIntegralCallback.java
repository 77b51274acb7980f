/*
 * Handles the send-integral request and hides the progress first on both outcomes. Success opens
 * the result screen with the sent and remaining totals, then closes the send screen. Failure logs
 * the message and shows it as a toast.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.lidroid.xutils.util.LogUtils;

final class SendIntegralCallback implements ApiCallback {

    private final SendIntegralActivity activity;

    SendIntegralCallback(SendIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        final String string = (String) data;
        activity.apiRequest.hideProgress();
        long sent = 0;
        long surplus = 0;

        // The response is a JSON string. getIntValue yields 0 for a missing key, so a reply
        // without send_integral reports 0 sent.
        if (!TextUtils.isEmpty(string)) {
            JSONObject object = JSON.parseObject(string);
            sent = object.getIntValue("send_integral");
            surplus = object.getIntValue("surplus_integral");

            activity.startActivity(SendIntegralResultActivity.newIntent(activity, sent, surplus));
        } else {
            // An empty reply still opens the result screen, with both totals at 0.
            activity.startActivity(SendIntegralResultActivity.newIntent(activity, 0l, 0l));
        }
        activity.finish();
    }

    @Override
    public void onError(String errorMessage) {
        activity.apiRequest.hideProgress();
        LogUtils.e(errorMessage);
        ToastUtils.show(errorMessage);
    }
}
