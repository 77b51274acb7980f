/*
 * Handles reverse-geocoding results on the GPS sign screen. A successful lookup stores the
 * address, fills tvAddress, shows the first POI name in tvPoi when any exist, and records
 * lastLocateTime. Forward geocode results change no state.
 */
package com.selsalin.caidaocloud.ui.activity.sign;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

final class SignGpsGeocodeListener implements OnGetGeoCoderResultListener {
	final SignGpsNewActivity activity;

	SignGpsGeocodeListener(SignGpsNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
		if (geoCodeResult != null) {
			SearchResult.ERRORNO errorno = SearchResult.ERRORNO.NO_ERROR;
		}
	}

	@Override
	public final void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// A null or failed result leaves address, both labels and lastLocateTime untouched.
		if ((reverseGeoCodeResult != null) && (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR)) {
			this.activity.address = reverseGeoCodeResult.getAddress();
			this.activity.tvAddress.setText(reverseGeoCodeResult.getAddress());
			List<PoiInfo> infoList = reverseGeoCodeResult.getPoiList();
			// tvPoi is updated only when at least one POI comes back; otherwise its earlier text
			// stays.
			if ((infoList != null) && (infoList.size() > 0)) this.activity.tvPoi.setText(infoList.get(0).name);
			this.activity.lastLocateTime = System.currentTimeMillis();
		}
		// The GeoCoder is destroyed after every reverse result, whatever the outcome, so each
		// instance serves a single lookup.
		this.activity.geoCoder.destroy();
	}
}
