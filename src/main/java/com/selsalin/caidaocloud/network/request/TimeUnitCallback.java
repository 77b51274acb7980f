/*
 * Retrofit callback for ApplyClient.loadApplyTimeUnit. It turns a TimeUnitModel reply into the
 * Integer timescale passed to ApiCallback.onSuccess, or into an error string for onError.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.enity.TimeUnitModel;
import com.selsalin.caidaocloud.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class TimeUnitCallback implements Callback<TimeUnitModel> {

    final ApplyClient client;
    final ApiCallback callback;

    TimeUnitCallback(ApplyClient client, ApiCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call<TimeUnitModel> call, Throwable t) {
        // Unlike JsonObjectCallback, a null throwable message is passed on as null.
        callback.onError(t.getMessage());
    }

    @Override
    public final void onResponse(Call<TimeUnitModel> call, Response<TimeUnitModel> response) {
        // Both a body and an HTTP code of exactly 200 are required, so any other 2xx code also
        // goes to the error branch.
        if (response.body() != null && response.code() == 200) {
            TimeUnitModel unitModel = response.body();
            // Only model status 1 counts as success; any other status reports the model's own
            // message.
            if (unitModel.getStatus() == 1) {
                callback.onSuccess(Integer.valueOf(unitModel.getTimescale()));
            } else {
                callback.onError(unitModel.getMessage());
            }

        } else {
            // The error text is just the HTTP code, for example "500".
            callback.onError(String.valueOf(response.code()));
        }
    }
}
