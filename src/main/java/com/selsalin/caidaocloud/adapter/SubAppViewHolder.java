/*
 * Caches the icon and name views of one sub-app cell so SubAppAdapter can bind without repeated
 * lookups.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class SubAppViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    TextView name;

    SubAppViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.subApp_icon);
        name = (TextView) itemView.findViewById(R.id.subApp_name);
    }
}
