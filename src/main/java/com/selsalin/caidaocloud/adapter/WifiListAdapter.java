/*
 * Shows a RecyclerView list of WifiModel entries through WifiViewHolder, each row with its SSID
 * and BSSID. wifiList is a public field set from outside; a null list counts as zero rows, and
 * assigning the field does not by itself notify the view.
 */
package com.selsalin.caidaocloud.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.enity.WifiModel;
import com.qingyue.cloud.R;

import java.util.List;

public final class WifiListAdapter extends RecyclerView.Adapter
{
    public List<WifiModel> wifiList;

    @Override
    public final int getItemCount()
    {
        if (wifiList != null)
        {
            return wifiList.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        WifiViewHolder wifiHolder = (WifiViewHolder) holder;
        WifiModel wifi = wifiList.get(position);
        // Null or empty names show as an empty string.
        wifiHolder.ssidView.setText(TextUtils.isEmpty(wifi.getSsid()) ? "" : wifi.getSsid());
        wifiHolder.bssidView.setText(TextUtils.isEmpty(wifi.getBssid()) ? "" : wifi.getBssid());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_listview_wifi, null);
        return new WifiViewHolder(this, itemView);
    }
}
