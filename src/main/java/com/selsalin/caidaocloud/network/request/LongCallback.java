/*
 * Delivers a Long reply body from a Retrofit call to an ApiCallback and turns transport and HTTP
 * failures into error strings. The callback is never null-checked, so it must be non-null.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LongCallback implements Callback<Long> {

	public LongCallback(SignService owner, ApiCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onFailure(Call<Long> call, Throwable e) {
		// Concatenating with "" turns a null message into the text "null".
		this.callback.onError(e.getMessage() + "");
	}

	@Override
	public final void onResponse(Call<Long> call, Response<Long> response) {
		if (!response.isSuccessful()) {
			// Gives a message such as "404 Not Found".
			this.callback.onError(response.code() + " " + response.message());
			return;
		}
		// The body can be null on a 2xx reply with no content; exceptions thrown inside onSuccess
		// are printed and do not reach Retrofit.
		try {
			this.callback.onSuccess(response.body());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final	SignService owner;
	final	ApiCallback	callback;
}
