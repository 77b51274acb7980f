/*
 * Caches a sub-menu row's title and the inner RecyclerView that SubMenuAdapter fills with a grid
 * of apps.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

public final class SubMenuViewHolder extends RecyclerView.ViewHolder {
    public TextView name;
    public RecyclerView appList;

    public SubMenuViewHolder(View itemView) {
        super(itemView);
        name = (TextView) itemView.findViewById(R.id.subMenu_name);
        appList = (RecyclerView) itemView.findViewById(R.id.subMenu_subApp);
    }
}
