/*
 * Watches connectivity broadcasts for the Wi-Fi sign screen. When the current SSID differs from
 * the last one seen, it hides the sign type and date, shows placeholder network labels, records
 * the new SSID and starts a refresh. It reads and writes the activity's lastWifiId, so the
 * comparison holds across broadcasts.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;

import com.qingyue.cloud.R;

final class ConnectivityReceiver extends BroadcastReceiver {

    private final WifiSignActivity activity;

    ConnectivityReceiver(WifiSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // An empty lastWifiId counts as a change, so the first connectivity broadcast with no
            // recorded SSID always resets the screen.
            if (TextUtils.isEmpty(activity.lastWifiId)
                    || !activity.lastWifiId.equals(activity.wifiHelper.getSsid())) {
                // 重置ssid
                activity.signTypeView.setVisibility(View.GONE);
                activity.dateView.setVisibility(View.GONE);
                // Both network labels fall back to the no-connection placeholder strings.
                activity.ssidView.setText(activity.getResources().getString(R.string.sign_wifi_no_connect));
                activity.bssidView.setText(activity.getResources().getString(R.string.sign_wifi_no_ssid));
                // The new SSID is stored before beginRefresh runs, so the next broadcast for this
                // network is skipped.
                activity.lastWifiId = activity.wifiHelper.getSsid();
                WifiSignActivity.beginRefresh(activity, activity.rotationLayout);
            }
        }
    }

}
