// Stand-in for the Baidu map SDK's GeoCoder: reverse geocoding is handed on to Android's Geocoder on a
// background thread; the result comes back to the listener on the main thread, with RESULT_NOT_FOUND when no
// address is known for the point and NETWORK_ERROR when the lookup fails. Nothing is delivered after destroy().
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;
    private volatile boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng location = option.getLocation();
        final Context context = SDKInitializer.getContext();
        if (destroyed || location == null || context == null) {
            return false;
        }
        new Thread(() -> {
            final ReverseGeoCodeResult result = lookUp(context, location);
            mainHandler.post(() -> {
                OnGetGeoCoderResultListener current = listener;
                if (!destroyed && current != null) {
                    current.onGetReverseGeoCodeResult(result);
                }
            });
        }, "GeoCoder").start();
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(Context context, LatLng location) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        try {
            List<Address> addresses = Geocoder.isPresent()
                    ? new Geocoder(context).getFromLocation(location.latitude, location.longitude, 1) : null;
            if (addresses == null || addresses.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(address.getAddressLine(i));
            }
            if (text.length() == 0) {
                for (String part : new String[]{address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                        address.getThoroughfare(), address.getSubThoroughfare()}) {
                    if (!TextUtils.isEmpty(part)) {
                        text.append(part);
                    }
                }
            }
            if (text.length() == 0) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            result.address = text.toString();
            if (!TextUtils.isEmpty(address.getFeatureName())) {
                PoiInfo poi = new PoiInfo();
                poi.name = address.getFeatureName();
                result.poiList.add(poi);
            }
        } catch (IOException | IllegalArgumentException e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        }
        return result;
    }
}
