/*
 * Holds the SSID and BSSID text views of one Wi-Fi row. They are looked up once when the holder is
 * created, so onBindViewHolder can set them without searching the row again.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class WifiViewHolder extends RecyclerView.ViewHolder
{
    final WifiListAdapter adapter;
    TextView ssidView;
    TextView bssidView;

    WifiViewHolder(WifiListAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        ssidView = itemView.findViewById(R.id.item_wifi_ssid);
        bssidView = itemView.findViewById(R.id.item_wifi_bssid);
    }
}
