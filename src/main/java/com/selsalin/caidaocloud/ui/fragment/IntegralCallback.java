/*
 * Handles the totals response for IntegralRecordFragment. It parses the JSON string with fastjson
 * and writes the count summary and total amount into the fragment's labels; on error the message
 * is shown as a toast.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

// Request Total Integral Callback
final class IntegralCallback implements ApiCallback {
    final IntegralRecordFragment fragment;

    IntegralCallback(IntegralRecordFragment integralRecordFragment) {
        fragment = integralRecordFragment;
    }

    @Override
    public final void onSuccess(Object result) {
        String response = (String) result;
        // An empty or null response leaves both labels unchanged.
        if (!TextUtils.isEmpty(response)) {
            JSONObject json = JSON.parseObject(response);
            int totalIntegral = json.getInteger("total_integral");
            int totalNumber = json.getInteger("total_numer");
            StringBuilder sb = new StringBuilder();
            // recordType 1 selects the first prefix and any other value the second; the count sits
            // between the prefix and a fixed suffix.
            sb.append(fragment.recordType == 1 ? "收到" : "发出").append(totalNumber).append("个红包，一共");
            fragment.countText.setText(sb.toString());
            fragment.moneyText.setText(String.valueOf(totalIntegral));
        }
    }

    @Override
    public final void onError(String message) {
        fragment.getContext();
        ToastUtils.show(message);
    }
}
