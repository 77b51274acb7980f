/*
 * Bridges the attachment upload to the field-sign request. On success the returned path is split
 * into file names and sent with the location, address, device id and reason, and the reply goes to
 * submitCallback. Upload errors are forwarded to submitCallback.onError, so one handler serves
 * both failures.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.renvitix.ad.base.common.DeviceIdUtils;
import com.lidroid.xutils.util.LogUtils;

final class FieldSignUploadCallback implements ApiCallback {
	final ApplyFieldSignActivity activity;
	final String address;
	final String reason;

	FieldSignUploadCallback(ApplyFieldSignActivity activity, String address, String reason) {
		this.activity = activity;
		this.address = address;
		this.reason = reason;
	}

	@Override
	public final void onSuccess(Object result) {
		String path = (String) result;
		// The device id is read at send time from DeviceIdUtils, not captured when the callback
		// was built.
		this.activity.signRequest.submitFieldSign(this.activity.location, this.address, DeviceIdUtils.getDeviceId(this.activity), this.reason, UploadHelper.parseFileNames(path), this.activity.submitCallback);
	}

	@Override
	public final void onError(String errMsg) {
		LogUtils.d("compress and upload file occur error :" + String.valueOf(errMsg));
		this.activity.submitCallback.onError(errMsg);
	}
}
