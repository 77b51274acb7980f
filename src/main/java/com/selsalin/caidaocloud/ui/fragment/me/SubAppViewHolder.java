/*
 * Holds the icon and name views of one inflated sub-app item, looked up once here so that
 * onBindViewHolder can fill them directly; it also keeps a reference to its adapter.
 */
package com.selsalin.caidaocloud.ui.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class SubAppViewHolder extends RecyclerView.ViewHolder {

    final UserSubAppAdapter adapter;
    ImageView icon;
    TextView nameView;

    SubAppViewHolder(UserSubAppAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        icon = (ImageView) itemView.findViewById(R.id.subApp_icon);
        nameView = (TextView) itemView.findViewById(R.id.subApp_name);
    }
}
