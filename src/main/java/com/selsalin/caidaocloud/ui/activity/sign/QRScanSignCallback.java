/*
 * Handles the QR-scan sign reply. A non-null SignResult is shown through showSignTips. A failure
 * hides the progress, shows a context toast and restarts the scanner.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

final class QRScanSignCallback implements ApiCallback {
	final QRScanSignActivity activity;

	QRScanSignCallback(QRScanSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		SignResult signResult = (SignResult) result;
		this.activity.apiHelper.hideProgress();
		if (signResult != null) {
			QRScanSignActivity.showSignTips(this.activity, signResult);
			return;
		}
		// A null result is routed through onError, so it gets the same toast and scanner restart,
		// with hideProgress called a second time.
		onError("unKnow error");
	}

	@Override
	public final void onError(String errMsg) {
		this.activity.apiHelper.hideProgress();
		ToastUtils.showContextToast(this.activity, errMsg);
		// The scanner is restarted after a failure so another code can be read without leaving the
		// screen.
		this.activity.scanView.restartScan();
	}
}
