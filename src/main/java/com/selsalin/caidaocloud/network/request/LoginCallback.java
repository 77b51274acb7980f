/*
 * Retrofit callback that hands the whole JSON body to the listener on success and turns failures
 * into error text: the shared BaseApiCallback messages for HTTP and I/O exceptions, otherwise the
 * exception's own message.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;

import java.io.IOException;

import org.apache.http.HttpException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class LoginCallback implements Callback<JSONObject> {

    final LoginApiService client;
    final ApiCallback listener;

    LoginCallback(LoginApiService client, ApiCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<JSONObject> call, Throwable t) {
        // With no listener, a failure is dropped silently.
        if (listener == null) {
            return;
        }

        // The first matching type decides the text, and any other throwable falls through to
        // getMessage.
        if (t instanceof HttpException) {
            listener.onError(BaseApiCallback.httpErrorText);
        } else if (t instanceof IOException) {
            listener.onError(BaseApiCallback.networkErrorText);
        } else {
            listener.onError(t.getMessage());
        }
    }

    @Override
    public final void onResponse(Call<JSONObject> call, Response<JSONObject> r) {
        JSONObject obj = r.body();
        // Retrofit leaves the body null for non-2xx responses, so those take the error path.
        if (obj != null) {
            listener.onSuccess(obj);
        } else {
            // The fixed prefix is followed by the HTTP status code, so a 401 response ends in
            // "401".
            listener.onError("登录失败：" + r.code());
        }
    }
}
