/*
 * Check-change listener bound to an ApplySignModifyActivity. Its callback body is empty, so
 * toggling the button changes no state here.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.widget.CompoundButton;

final class ApplySignModifyEmptyCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ApplySignModifyActivity activity;

	ApplySignModifyEmptyCheckListener(ApplySignModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}
}
