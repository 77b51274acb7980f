/*
 * Reacts to Wi-Fi state broadcasts on the sign screen. It applies the disabled or enabled Wi-Fi
 * info, or otherwise starts a refresh. It then remembers the broadcast's state in previousStatus.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

final class WifiStateReceiver extends BroadcastReceiver {

    private final WifiSignActivity activity;

    WifiStateReceiver(WifiSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // -1 stands in when the extra is missing, and is then stored as previousStatus.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            // Disabled wins. Enabled passes true only when no earlier state is recorded; anything
            // else calls beginRefresh.
            if (activity.wifiHelper.isWifiDisabled()) {
                WifiSignActivity.applyWifiInfo(activity, false);
            } else if (activity.wifiHelper.isWifiEnabled() && activity.previousStatus == -1) {
                WifiSignActivity.applyWifiInfo(activity, true);
            } else {
                WifiSignActivity.beginRefresh(activity, activity.rotationLayout);
            }

            // Stored after the branch, so the check above sees the previous broadcast's state. An
            // enabled state applies info directly only while previousStatus is still -1.
            activity.previousStatus = wifiState;
        }
    }

}
