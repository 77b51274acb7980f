/*
 * Applies the sign-type answer to the GPS sign screen. It stores the MultiSignType, updates the
 * sign label, then draws the sign ranges and the company markers. The error callback changes
 * nothing, so a failed request leaves the earlier state on screen.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.enity.MultiSignType;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.qingyue.cloud.R;

final class SignGpsTypeCallback implements ApiCallback {
	final SignGpsNewActivity activity;

	SignGpsTypeCallback(SignGpsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		MultiSignType multiSignType = (MultiSignType) result;
		this.activity.signType = multiSignType;
		int type = multiSignType.getRegisterType();
		// registerType 1 gets the sign-out label and 2 the sign-in label; any other value leaves
		// the label as it was.
		if (type == 1)
			this.activity.updateSignLabel(this.activity.getResources().getString(R.string.sign_label_sign_out));
		else if (type == 2)
			this.activity.updateSignLabel(this.activity.getResources().getString(R.string.sign_label_sign_in));
		// The ranges and markers are drawn for every successful result, whatever the register
		// type.
		SignGpsNewActivity.drawSignRanges(this.activity, this.activity.signType);
		SignGpsNewActivity.drawCompanyMarkers(this.activity, multiSignType);
	}

	@Override
	public final void onError(String errMsg) {
	}
}
