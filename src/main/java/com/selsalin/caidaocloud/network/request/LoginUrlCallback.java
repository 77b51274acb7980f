/*
 * Retrofit callback for the login-URL request that checks both the HTTP outcome and a status field
 * in the JSON body. A reply with status 1 goes to listener.onSuccess. Every other outcome is
 * routed through onFailure, which maps the exception type to one of BaseApiCallback's error texts
 * or to the exception's own message.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LoginUrlCallback implements Callback<JSONObject> {

    final LoginApiService service;
    final ApiCallback listener;

    LoginUrlCallback(LoginApiService service, ApiCallback listener){
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        JSONObject out = null;
        // The assignment inside the condition runs only when the reply succeeded, so out stays
        // null for a non-2xx reply.
        if (response.isSuccessful() && (out = response.body()) != null) {
            // status 1 marks a successful reply
            int status = out.getInteger("status");
            if (status == 1) {
                    listener.onSuccess(out);
            } else {
                // IllegalArgumentException is neither HttpException nor IOException, so the
                // listener gets "status not correct" as its error text.
                onFailure(call, new IllegalArgumentException("status not correct"));
            }
        } else {
            // Covers both a non-2xx reply and a null body; because it is an HttpException,
            // onFailure sends httpErrorText, not the text given here.
            onFailure(null, new HttpException(BaseApiCallback.networkErrorText));
        }
    }

    @Override
    public final void onFailure(Call<JSONObject> call, Throwable t) {
        // With a null listener, every failure is dropped without notice.
        if (listener != null) {
            if (t instanceof HttpException) {
                listener.onError(BaseApiCallback.httpErrorText);
            } else if (t instanceof IOException) {
                // Retrofit's I/O errors, such as timeouts, map to networkErrorText.
                listener.onError(BaseApiCallback.networkErrorText);
            } else {
                listener.onError(t.getMessage());
            }
        }
    }
}
