/*
 * Ends a sign-modify submission. On success it hides the progress, toasts the shared success text,
 * broadcasts REFRESH_FLOW_ACTION and finishes the screen. On error it hides the progress and
 * toasts the message, leaving the form open.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.content.Intent;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

final class ApplySignModifyResultCallback implements ApiCallback {
	final ApplySignModifyActivity activity;

	ApplySignModifyResultCallback(ApplySignModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		this.activity.signRequest.hideProgress();
		ToastUtils.showToast(this.activity.getResources().getString(R.string.common_submit_success));
		// The broadcast carries only the action string, with no extras, so receivers learn that
		// something changed but not what.
		Intent intent = new Intent("REFRESH_FLOW_ACTION");
		this.activity.sendBroadcast(intent);
		this.activity.finish();
	}

	@Override
	public final void onError(String errMsg) {
		this.activity.signRequest.hideProgress();
		ToastUtils.showToast(errMsg);
	}
}
