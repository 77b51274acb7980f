/*
 * Holds the avatar ImageView of one cell in PolicyPointAvatarAdapter's list, looked up once when
 * the holder is created, plus a reference back to that adapter.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

public final class PolicyPointViewHolder extends RecyclerView.ViewHolder {
    final PolicyPointAvatarAdapter adapter;
    public ImageView avatar;

    public PolicyPointViewHolder(PolicyPointAvatarAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        avatar = (ImageView) view.findViewById(R.id.item_policy_point_person);
    }
}
