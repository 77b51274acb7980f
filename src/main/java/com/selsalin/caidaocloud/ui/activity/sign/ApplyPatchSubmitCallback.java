/*
 * Second stage of a patch-sign submit. After the attachment upload succeeds, it sends the patch
 * flow with the uploaded file names, and the server reply goes to the activity's submitCallback.
 * The sign type, time and cause are fixed when this callback is built.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.lidroid.xutils.util.LogUtils;

final class ApplyPatchSubmitCallback implements ApiCallback {
	final ApplyPatchSignActivity activity;
	final int signType;
	final long time;
	final String cause;

	ApplyPatchSubmitCallback(ApplyPatchSignActivity activity, int signType, long time, String cause) {
		this.activity = activity;
		this.signType = signType;
		this.time = time;
		this.cause = cause;
	}

	@Override
	public final void onSuccess(Object result) {
		String path = (String) result;
		// patchDate and time are divided by 1000 with integer division, so 1,500,999 becomes 1,500
		// and any remainder is dropped.
		this.activity.signRequest.applyPatchFlow(this.activity.patchDate / 1000L, this.signType, this.time / 1000L, this.cause, UploadHelper.parseFileNames(path), this.activity.submitCallback);
	}

	@Override
	public final void onError(String errMsg) {
		// On upload failure the progress is hidden and the error is only logged; no toast is shown
		// and the flow is never sent.
		this.activity.signRequest.hideProgress();
		LogUtils.d("compress and upload file occur error :" + String.valueOf(errMsg));
	}
}
