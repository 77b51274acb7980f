// Stand-in for the Baidu map SDK's SDKInitializer: keeps the application context that the map, bitmap and
// geocoding stand-ins use. There is no key check or native library to load here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
