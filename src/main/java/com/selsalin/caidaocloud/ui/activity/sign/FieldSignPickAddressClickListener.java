/*
 * Opens the address picker for a field sign, guarded by a 1.2-second repeat-click window and a
 * location-permission check.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import android.view.View;

import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;
import com.selsalin.caidaocloud.util.PermissionUtil;

final class FieldSignPickAddressClickListener implements View.OnClickListener {
	final ApplyFieldSignActivity activity;

	FieldSignPickAddressClickListener(ApplyFieldSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Ignore repeated clicks within 1.2 seconds
		if (System.currentTimeMillis() - this.activity.pendingTime < 1200L) {
			// A blocked click also refreshes pendingTime, so steady tapping keeps extending the
			// block: with a first click at 0 s, taps at 1.0 s and 2.0 s are both ignored.
			this.activity.pendingTime = System.currentTimeMillis();
			return;
		}
		this.activity.pendingTime = System.currentTimeMillis();
		// PickAddressActivity is started for result with request code 9 only when the location
		// permissions check passes; otherwise this click does nothing further.
		if (PermissionUtil.checkPermissions(activity, PermissionCheckBaseActivity.LOCATION_PERMISSIONS))
			this.activity.startActivityForResult(PickAddressActivity.newIntent(this.activity, this.activity.location), 9);
	}
}
