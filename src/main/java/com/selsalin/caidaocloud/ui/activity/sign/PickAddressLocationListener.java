/*
 * Location-fix handler for the address picker. It hides the progress, stores the fix in
 * currentLocation, animates the Baidu map to that point at zoom 18, then passes the fix to
 * showLocation.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

final class PickAddressLocationListener extends BDAbstractLocationListener {
	final PickAddressActivity activity;

	PickAddressLocationListener(PickAddressActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		this.activity.apiHelper.hideProgress();
		// currentLocation is assigned first because the next line reads its latitude and longitude
		// back from the field.
		this.activity.currentLocation = location;
		this.activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(this.activity.currentLocation.getLatitude(), this.activity.currentLocation.getLongitude()), 18.0F));
		PickAddressActivity.showLocation(this.activity, location);
	}
}
