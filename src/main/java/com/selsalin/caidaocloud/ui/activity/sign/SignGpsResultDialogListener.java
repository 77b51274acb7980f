/*
 * Reacts to the sign-result dialog on the GPS sign screen. Dismissing finishes the screen;
 * confirming opens ApplySignModifyActivity for the stored SignResult while this activity stays
 * open.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.widget.SignTipsListener;

final class SignGpsResultDialogListener implements SignTipsListener {
	final SignGpsNewActivity activity;
	final SignResult signResult;

	SignGpsResultDialogListener(SignGpsNewActivity activity, SignResult signResult) {
		this.activity = activity;
		this.signResult = signResult;
	}

	@Override
	public final void onDismiss() {
		this.activity.finish();
	}

	@Override
	public final void onConfirm() {
		this.activity.startActivity(ApplySignModifyActivity.createIntent(this.activity, this.signResult));
	}
}
