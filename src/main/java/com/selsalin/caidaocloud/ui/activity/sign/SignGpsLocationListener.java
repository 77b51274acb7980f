/*
 * GPS-sign location handler. It hides the progress, stores the fix as currentLocation, refits the
 * map markers, then shows the location.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

final class SignGpsLocationListener extends BDAbstractLocationListener {
	final SignGpsNewActivity activity;

	SignGpsLocationListener(SignGpsNewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		this.activity.apiHelper.hideProgress();
		this.activity.currentLocation = location;
		// fitMarkersInView runs after currentLocation is assigned, so it sees the new fix.
		this.activity.fitMarkersInView();
		SignGpsNewActivity.showLocation(this.activity, location);
	}
}
