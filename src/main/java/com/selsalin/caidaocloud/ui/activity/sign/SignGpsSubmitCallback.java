/*
 * Handles the GPS-sign submit reply. A non-null SignResult notifies ClickGuard and opens the
 * result tips. Errors hide the progress and show a toast.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickGuard;

final class SignGpsSubmitCallback implements ApiCallback {
	final SignGpsNewActivity activity;

	SignGpsSubmitCallback(SignGpsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		SignResult signResult = (SignResult) result;
		this.activity.apiHelper.hideProgress();
		if (signResult != null) {
			// ClickGuard is told of the success only when a result object actually came back.
			ClickGuard.INSTANCE.onSignSuccess(activity);
			SignGpsNewActivity.showSignTips(this.activity, signResult);
			return;
		}
		// A null result is routed through onError, so it hides the progress again and toasts the
		// "unKnow error" text.
		onError("unKnow error");
	}

	@Override
	public final void onError(String errMsg) {
		this.activity.apiHelper.hideProgress();
		ToastUtils.showToast(errMsg);
	}
}
