/*
 * Second stage of a sign-modify submit. Once the attachments upload, the returned path string is
 * split into file names, and the modify request is sent with the activity's submitCallback
 * handling the reply.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.lidroid.xutils.util.LogUtils;

final class ApplySignModifyUploadCallback implements ApiCallback {
	final ApplySignModifyActivity activity;

	ApplySignModifyUploadCallback(ApplySignModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		String fileId = (String) result;
		// Record and form ids come from the original sign result; the uploaded names pass through
		// createModifyJson first.
		this.activity.signRequest.modifySignResult(ApplySignModifyActivity.createModifyJson(this.activity, UploadHelper.parseFileNames(fileId)), this.activity.signResult.getRecordId(), this.activity.signResult.getForm_data_id(), this.activity.submitCallback);
	}

	@Override
	public final void onError(String errMsg) {
		// An upload failure hides the progress and only logs the error, so the user sees no
		// message and no modify request is sent.
		this.activity.signRequest.hideProgress();
		LogUtils.d("compress and upload file occur error :" + String.valueOf(errMsg));
	}
}
