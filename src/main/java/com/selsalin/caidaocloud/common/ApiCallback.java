/*
 * Wraps a caller's request callback and uses the "status" field of an HTTP response to decide
 * whether the caller sees success or an error. In both cases it then dismisses the shared progress
 * dialog.
 */
package com.selsalin.caidaocloud.common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.application.CommonApplication;
import com.renvitix.ad.base.callback.RequestCallback;
import com.renvitix.ad.base.constants.Codes;

final class ApiCallback implements RequestCallback {
    final RequestCallback callback;
    final RequestContext requestContext;
    final Context context;
    final RequestOptions options;

    ApiCallback(RequestCallback callback, RequestContext requestContext, Context context, RequestOptions options) {
        this.callback = callback;
        this.requestContext = requestContext;
        this.context = context;
        this.options = options;
    }

    @Override
    public final void onError(int code, String text) {
        this.callback.onError(code, text);
    }

    @Override
    public final void onSuccess(JSONObject result) {
        int status = result.getIntValue("status");
        if (status == Codes.first) {
            this.callback.onSuccess(result);
        } else {
            // Other statuses become an error message: Codes.fifth gets a fixed login-expired text,
            // Codes.second uses the server's "message" field, and anything else sends the whole
            // response as JSON text.
            String errorMsg = "";
            if (status == Codes.fifth) {
                CommonApplication.getInstance2();
                errorMsg = "登录过期,请尝试重新进入.";
            } else if(status == Codes.second){
                errorMsg = result.getString("message");
            } else {
                errorMsg = JSON.toJSONString(result);
            }
            // Goes through this wrapper's onError, which forwards the status and message to the
            // caller.
            onError(status, errorMsg);
        }
        ApiRequester.dismissProgress();
    }
}
