/*
 * Reads the current Wi-Fi state for the Wi-Fi sign-in. The WifiManager is fetched once in the
 * constructor from the application context and reused; the connection status comes from
 * ConnectivityManager on each call. Every query copes with a missing service and returns false or
 * an empty string rather than null.
 */
package com.selsalin.caidaocloud.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * State of the device's Wi-Fi for the Wi-Fi sign-in: on/off, connection, and the SSID and BSSID
 * of the access point the device is connected to ("" when unknown).
 */
public class WifiHelper {

    private final Context context;
    private final WifiManager wifiManager;

    public WifiHelper(Context context) {
        // The application context keeps this helper from holding an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED;
    }

    public boolean isWifiDisabled() {
        // This is not the inverse of isWifiEnabled: while Wi-Fi is turning on or off, or its state
        // is unknown, both return false, and with no WifiManager this returns true.
        return wifiManager == null || wifiManager.getWifiState() == WifiManager.WIFI_STATE_DISABLED;
    }

    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * The network name without the quotes the system puts around it.
     */
    public String getSsid() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // The system reports UNKNOWN_SSID when it gives no name, for example when not connected;
        // that case maps to "".
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        // A name wrapped in double quotes, such as "Office" with its quotes, becomes Office; a
        // name without surrounding quotes, or a lone quote character, is returned unchanged.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public String getBssid() {
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String bssid = info == null ? null : info.getBSSID();
        return bssid == null ? "" : bssid;
    }
}
