/*
 * Handles the field-sign server reply. On success it notifies ClickGuard, hides the progress and
 * closes the screen with RESULT_OK. On error it hides the progress and toasts the message.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.app.Activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;

final class FieldSignSubmitCallback implements ApiCallback {
	final ApplyFieldSignActivity activity;

	FieldSignSubmitCallback(ApplyFieldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		// ClickGuard hears of the success before the screen finishes, while the activity is still
		// live.
		ClickGuard.INSTANCE.onSignSuccess(this.activity);
		this.activity.signRequest.hideProgress();
		// The caller receives RESULT_OK, set before this screen closes.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}

	@Override
	public final void onError(String errMsg) {
		this.activity.signRequest.hideProgress();
		ToastUtils.showToast(errMsg);
	}
}
