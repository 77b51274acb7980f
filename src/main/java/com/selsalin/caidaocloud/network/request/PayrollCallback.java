/*
 * Retrofit callback for the payroll call that hands the JSON body to the listener unchanged or
 * reports an error message. Both methods do nothing when no listener was given.
 */
package com.selsalin.caidaocloud.network.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class PayrollCallback implements Callback<JSONObject> {

    final MeModuleRepository api;
    final ApiCallback listener;

    PayrollCallback(MeModuleRepository api, ApiCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public final void onFailure(Call<JSONObject> call, Throwable t) {
        if (listener != null) {
            // Starting from an empty string means a null or empty throwable message reaches
            // onError as "" rather than null.
            String errMsg = "";
            if (!TextUtils.isEmpty(t.getMessage())) {
                errMsg = t.getMessage();
            }
            listener.onError(errMsg);
        }
    }

    @Override
    public final void onResponse(Call<JSONObject> call, Response<JSONObject> r) {
        if (listener != null) {
            JSONObject result = r.body();
            // Retrofit leaves the body null for non-2xx responses, so the HTTP reason phrase from
            // r.message() becomes the error text.
            if (result != null) {
                listener.onSuccess(result);
            } else {
                listener.onError(r.message());
            }
        }
    }
}
