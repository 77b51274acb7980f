/*
 * Wraps ApiRequester.requestWithOptions in an inner callback that shows every error as a toast,
 * then passes success and error on unchanged to the caller's callback.
 */
package com.selsalin.caidaocloud.common;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.renvitix.ad.base.callback.RequestCallback;

/**
 * Short forms of ApiRequester requests for screens that need no options of their own.
 */
public final class RequestHelper {

    /**
     * The class has no instances; only the static method is used.
     */
    private RequestHelper() {
    }

    /**
     * Posts params to path (relative to the app's base URL). An error is shown as a toast with
     * the server's or the network's message, and then handed to the callback as well.
     */
    public static void requestWithDefaultErrorHint(Context context, String path, JSONObject params,
                                                   final RequestCallback callback) {
        RequestOptions options = new RequestOptions();
        // ApiRequester itself toasts only the no-network case; every other error is toasted here.
        options.showErrorToast = false;
        ApiRequester.requestWithOptions(context, path, params, new RequestCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // callback must not be null, because both paths call it without a check.
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String message) {
                // The toast is shown first, so the caller's onError runs after the user has
                // already seen the message.
                ToastUtils.show(message);
                callback.onError(code, message);
            }
        }, options);
    }
}
