/*
 * Turns a Retrofit reply carrying a MultiSignType into success or error on an ApiCallback. The
 * transport error, the null-body case and the body's own "status" field each lead to a separate
 * outcome. The callback is used without a null check, so it must be supplied.
 */
package com.selsalin.caidaocloud.network.request;

import com.selsalin.caidaocloud.enity.MultiSignType;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.BaseApiCallback;
import com.selsalin.caidaocloud.network.ErrorMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MultiSignTypeCallback implements Callback<MultiSignType> {

	public MultiSignTypeCallback(SignService owner, ApiCallback callback) {
		super();
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onFailure(Call<MultiSignType> call, Throwable e) {
		// Passes both the throwable and its message to ErrorMessages.getErrorMessage and forwards
		// whatever text that returns.
		this.callback.onError(ErrorMessages.getErrorMessage(e, e.getMessage()));
	}

	@Override
	public final void onResponse(Call<MultiSignType> call, Response<MultiSignType> response) {
		// There is no isSuccessful check, but Retrofit leaves body() null for non-2xx replies, so
		// HTTP errors fall into the else branch.
		if (response.body() != null) {
			MultiSignType typeInfo = response.body();
			// Only status 1 is success; any other value reports the body's message, which may
			// itself be null.
			if (typeInfo.getStatus() == 1) {
				this.callback.onSuccess(response.body());
			} else {
				String errorMsg = typeInfo.getMessage();
				this.callback.onError(errorMsg);
			}
		} else {
			// A missing body is reported with the shared BaseApiCallback.networkErrorText, not the
			// HTTP reason phrase.
			this.callback.onError(BaseApiCallback.networkErrorText);
		}
	}

	final	SignService		owner;
	final	ApiCallback	callback;
}
