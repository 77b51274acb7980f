package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that passes the JSON body straight to the listener, with no status check. A
 * missing body (a non-2xx answer) or a failed call goes to onError.
 */
final class JsonResponseCallback implements Callback<JSONObject> {

    final IMClient api;
    final ApiCallback listener;

    JsonResponseCallback(IMClient api, ApiCallback listener){
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        JSONObject json = response.body();
        if (json == null) {
            listener.onError(response.message());
            return;
        }
        listener.onSuccess(json);
    }

    @Override
    public final void onFailure(Call<JSONObject> call, Throwable t) {
        listener.onError(t.getMessage());
    }
}
