/*
 * Ties timeContainer to a check box. When checked it is shown; when unchecked it is set to GONE,
 * so it also gives up its layout space.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.view.View;
import android.widget.CompoundButton;

final class ApplySignModifyVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final ApplySignModifyActivity activity;

	ApplySignModifyVisibilityListener(ApplySignModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.activity.timeContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
