/*
 * Handles a Retrofit reply whose body is a fastjson JSONObject and turns it into success or error
 * on an ApiCallback. Both the HTTP outcome and a "status" field inside the body must indicate
 * success before onSuccess runs. Every error path passes a non-null message, using "" when none is
 * available. Each step checks for a null callback, so a call made without one finishes without
 * notifying anyone.
 */
package com.selsalin.caidaocloud.network.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.network.ApiCallback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class JsonResponseCallback2 implements Callback<JSONObject> {
	public JsonResponseCallback2(ApplyClient owner, ApiCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onFailure(Call<JSONObject> call, Throwable e) {
		if (this.callback != null) {
			// A null or empty throwable message becomes "", so onError never receives null.
			String errorMsg = TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage();
			this.callback.onError(errorMsg);
		}
	}

	@Override
	public final void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
		// A null body or a non-2xx code skips body parsing and goes to the HTTP error branch
		// below.
		if (response.body() != null && response.isSuccessful()) {
			JSONObject jsonObject = response.body();
			// The body must hold a numeric "status" field, because the Integer returned by
			// getInteger is unboxed to int.
			int status = jsonObject.getInteger("status");
			String message = jsonObject.getString("message");
			// Only status exactly 1 counts as success, and then the whole JSONObject is passed on;
			// 0, 2 or any other value reports the body's message.
			if (status == 1) {
				if (this.callback != null) {
					this.callback.onSuccess(jsonObject);
				}
			} else if (this.callback != null) {
				String errorMsg = TextUtils.isEmpty(message) ? "" : message;
				this.callback.onError(errorMsg);
			}
		} else if (this.callback != null) {
			// Uses the HTTP reason phrase, for example "Not Found" on a 404, or "" when there is
			// none.
			String errorMsg = TextUtils.isEmpty(response.message()) ? "" : response.message();
			this.callback.onError(errorMsg);
		}
	}

	final ApplyClient owner;
	final ApiCallback callback;

}
