// Stand-in for the Baidu location SDK's LocationClient: hands the device's location from Android's
// LocationManager to the registered listeners as BDLocations, on the main thread. Once started it delivers the
// freshest last known fix of the network (and, with setOpenGps(true), the GPS) provider, then every update of
// those providers until stop(). With no provider enabled, or no location permission, it delivers a failed fix.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final long MIN_UPDATE_INTERVAL_MS = 1000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private LocationManager locationManager;
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new BDLocation(location));
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.isOpenGps() && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        try {
            Location last = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
                // Updates keep coming until stop(), at most about once a second, whereas the Baidu
                // client locates only once when no scan span is set.
                locationManager.requestLocationUpdates(provider, MIN_UPDATE_INTERVAL_MS, 0f, updates, Looper.getMainLooper());
            }
            if (last != null) {
                post(new BDLocation(last));
            } else if (providers.isEmpty()) {
                post(new BDLocation());
            }
        } catch (SecurityException e) {
            post(new BDLocation());
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(updates);
    }

    public void restart() {
        stop();
        start();
    }

    private void post(final BDLocation location) {
        mainHandler.post(() -> deliver(location));
    }

    private void deliver(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDAbstractLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }
}
