/*
 * Turns a Retrofit reply carrying a SignTypeInfo into success or error on an ApiCallback, based on
 * the HTTP body and its "status" field. The callback is dereferenced without a null check, so it
 * must be non-null.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.enity.SignTypeInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class SignTypeCallback implements Callback<SignTypeInfo> {
	SignTypeCallback(SignService owner, ApiCallback apiCallback) {
		this.owner = owner;
		callback = apiCallback;
	}
	@Override
	public final void onFailure(Call<SignTypeInfo> call, Throwable e) {
		// Passes the throwable and its message to ErrorMessages.getErrorMessage and forwards the
		// text it returns.
		this.callback.onError(ErrorMessages.getErrorMessage(e, e.getMessage()));
	}
	@Override
	public final void onResponse(Call<SignTypeInfo> call, Response<SignTypeInfo> response) {
		// Retrofit leaves body() null for non-2xx replies, so HTTP errors and empty bodies both
		// take the else branch.
		if (response.body() != null) {
			SignTypeInfo typeInfo = response.body();
			// Only status 1 succeeds and passes the same SignTypeInfo on; any other value reports
			// its message, which may be null.
			if (typeInfo.getStatus() == 1) {
				this.callback.onSuccess(typeInfo);
			} else {
				String errorMsg = typeInfo.getMessage();
				this.callback.onError(errorMsg);
			}
		} else {
			// Reports the HTTP reason phrase, for example "Not Found" on a 404.
			this.callback.onError(response.message());
		}
	}
	final	SignService owner;
	final	ApiCallback callback;
}
