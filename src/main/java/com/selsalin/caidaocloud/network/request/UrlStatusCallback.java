/*
 * Retrofit callback for a JSON object response whose "status" field decides the outcome. On
 * success only the "url" string goes to the listener; otherwise the server's "message" is
 * reported. Transport failures are mapped to the shared BaseApiCallback texts for HTTP and I/O
 * exceptions, or else to the exception's message.
 */
package com.selsalin.caidaocloud.network.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

import java.io.IOException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UrlStatusCallback implements Callback<JSONObject> {

    final LoginApiService client;
    final ApiCallback listener;

    public UrlStatusCallback(LoginApiService client, ApiCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<JSONObject> call, Throwable t) {
        // With no listener, a failure is dropped silently.
        if (listener == null) {
            return;
        }

        // The first matching type decides the text. For example, a socket timeout is an
        // IOException and yields networkErrorText.
        if (t instanceof HttpException) {
            listener.onError(BaseApiCallback.httpErrorText);
        } else if (t instanceof IOException) {
            listener.onError(BaseApiCallback.networkErrorText);
        } else {
            // Starting from an empty string keeps a null message from reaching onError.
            String errMsg = "";
            if (!TextUtils.isEmpty(t.getMessage())) {
                errMsg = t.getMessage();
            }
            listener.onError(errMsg);
        }
    }

    @Override
    public final void onResponse(Call<JSONObject> call, Response<JSONObject> r) {
        JSONObject obj = r.body();
        // Retrofit leaves the body null for non-2xx responses, so those report the generic HTTP
        // error text instead of a server message.
        if (obj == null) {
            listener.onError(BaseApiCallback.httpErrorText);
            return;
        }
        // getIntValue reads a missing status as 0, so only an explicit 1 succeeds. A status of 0
        // or 2 sends "message" to onError, and that message may itself be null.
        int status = obj.getIntValue("status");
        if (status == 1) {
            String url = obj.getString("url");
            listener.onSuccess(url);
        } else {
            String message = obj.getString("message");
            listener.onError(message);
        }
    }
}
