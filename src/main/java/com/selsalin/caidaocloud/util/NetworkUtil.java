/*
 * Reports whether the device currently has an active network that is connected.
 */
package com.selsalin.caidaocloud.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {

  public static boolean isNetworkConnected(Context context) {
    NetworkInfo networkInfo = getActiveNetworkInfo(context);
    // With no active network the info is null, which counts as not connected.
    return networkInfo != null && networkInfo.isConnected();
  }

  private static NetworkInfo getActiveNetworkInfo(Context context) {
	ConnectivityManager connectivitymanager =
            (ConnectivityManager) context.getSystemService("connectivity");
    return connectivitymanager.getActiveNetworkInfo();
  }

}
