/*
 * Retrofit callback that hands a JSONObject body to ApiCallback.onSuccess as it is, without
 * parseData or any status check, and reports failures through onError.
 */
package com.selsalin.caidaocloud.network.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class JsonObjectCallback implements Callback<JSONObject> {
    final ApiCallback callback;
    final ApplyClient client;

    public JsonObjectCallback(ApplyClient client,  ApiCallback callback)
    {
        this.callback = callback;
        this.client = client;
    }

    @Override
    public final void onFailure(Call<JSONObject> call, Throwable t) {
           // A null or empty throwable message becomes "", so this path never passes null to
           // onError.
           callback.onError(TextUtils.isEmpty(t.getMessage()) ? "" : t.getMessage());
    }

    @Override
    public final void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
        // Retrofit leaves the body null for non-2xx responses or an empty body. In that case the
        // HTTP status message is reported instead.
        if (response.body() != null) {
            JSONObject body = response.body();
                callback.onSuccess(body);
        }else{
            callback.onError(response.message());
        }
    }
}
