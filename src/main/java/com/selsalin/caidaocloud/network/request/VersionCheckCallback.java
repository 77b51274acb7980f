/*
 * Retrofit callback that reduces a JSON object response to one Boolean taken from its
 * "isNewVersion" field. A missing body or a transport failure becomes an error message, and
 * nothing is sent without a listener.
 */
package com.selsalin.caidaocloud.network.request;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionCheckCallback implements Callback<JSONObject> {

    final PersonInfoRepository api;
    final ApiCallback listener;

    public VersionCheckCallback(PersonInfoRepository api, ApiCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<JSONObject> call, Throwable t) {
        if (listener != null) {
            // Throwable.getMessage can return null, and that null is passed on unchanged.
            listener.onError(t.getMessage());
        }
    }

    @Override
    public final void onResponse(Call<JSONObject> call, Response<JSONObject> r) {
        JSONObject result = r.body();
        if (listener != null) {
            if (result == null) {
                // Retrofit leaves the body null for non-2xx responses, so the HTTP reason phrase
                // becomes the error.
                listener.onError(r.message());
                return;
            }
            // getBooleanValue reads a missing or null field as false, so a body without
            // "isNewVersion" reports no new version.
            listener.onSuccess(Boolean.valueOf(result.getBooleanValue("isNewVersion")));
        }
    }
}
