/*
 * Holds the trailing add row of OrgMemberAdapter by looking up the add icon and tips text once. It
 * routes icon clicks to the adapter, whose onClick matches the id edit_member_add and calls
 * onAddClick.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class AddMemberViewHolder extends RecyclerView.ViewHolder {
    OrgMemberAdapter owner;
    public ImageView addIcon;
    public TextView tipsView;
    public AddMemberViewHolder(OrgMemberAdapter orgMemberAdapter, View itemView) {
        super(itemView);
        owner = orgMemberAdapter;
        addIcon = (ImageView) itemView.findViewById(R.id.edit_member_add);
        tipsView = (TextView) itemView.findViewById(R.id.edit_member_add_tips);
        addIcon.setOnClickListener(orgMemberAdapter);
    }
}
