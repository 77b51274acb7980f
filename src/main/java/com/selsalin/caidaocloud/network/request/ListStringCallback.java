/*
 * Retrofit callback for a JSON object response that passes only the text of its "list" field to
 * the listener, while transport failures and missing bodies go to onError.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ListStringCallback implements Callback<JSONObject> {

    final LoginApiService client;
    final ApiCallback listener;

    ListStringCallback(LoginApiService client, ApiCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<JSONObject> call, Throwable t) {
        // The throwable's message goes through unchanged, and Throwable.getMessage can return
        // null.
        listener.onError(t.getMessage());
    }

    @Override
    public final void onResponse(Call<JSONObject> call, Response<JSONObject> r) {
        JSONObject obj = r.body();
        // With a null body the listener is told through onError.
        if (obj != null) {
            // getString gives a JSON array under "list" as its serialized text, not as a parsed
            // list, and a missing key gives null, which still goes to onSuccess.
            String s = obj.getString("list");
            listener.onSuccess(s);
        } else {
            listener.onError(r.message());
        }
    }
}
