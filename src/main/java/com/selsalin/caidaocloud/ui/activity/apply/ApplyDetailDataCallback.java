/*
 * Handles the generic application detail response. On success it reads data, files and form_code,
 * then renders the detail when data is non-empty. On error it shows a toast and closes the screen.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class ApplyDetailDataCallback implements ApiCallback {
    final ApplyDetailActivity activity;

    ApplyDetailDataCallback(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject result = (JSONObject) obj;
        if (result != null) {
            String data = result.getString("data");
            String fileStr =result.getString("files");
            // formCode is stored even when data is empty, so the approval actions still send it.
            this.activity.formCode = result.getString("form_code");
            // With empty data the loading view stays visible and nothing is drawn.
            if (!TextUtils.isEmpty(data)) {
                this.activity.loadingView.setVisibility(View.GONE);
                ApplyDetailActivity.showOtherDetail(this.activity, data, fileStr);
            }
        }
    }

    @Override
    public final void onError(String error) {
        // An exception from the toast or from finish is printed and swallowed.
        try {
            ToastUtils.showMessage(error);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
