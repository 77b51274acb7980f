/*
 * Click listener that starts the field-sign submit by calling the activity's static
 * submitFieldSign with the bound activity.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.view.View;

final class FieldSignClickListener implements View.OnClickListener {
	final ApplyFieldSignActivity activity;

	FieldSignClickListener(ApplyFieldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ApplyFieldSignActivity.submitFieldSign(this.activity);
	}
}
