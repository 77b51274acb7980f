/*
 * Holds one organisation row of OrgMemberAdapter: avatar, name and delete button. The delete
 * button sends clicks to the adapter itself, which reads the OrgLinkModel stored in the button's
 * tag during binding and passes it to onDeleteClick.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class MemberViewHolder extends RecyclerView.ViewHolder {
    OrgMemberAdapter owner;
    public ImageView headView;
    public TextView nameView;
    public ImageView deleteButton;

    public MemberViewHolder(OrgMemberAdapter orgMemberAdapter, View itemView) {
        super(itemView);
        owner = orgMemberAdapter;
        headView = (ImageView) itemView.findViewById(R.id.edit_member_headView);
        nameView = (TextView) itemView.findViewById(R.id.edit_member_userName);
        deleteButton = (ImageView) itemView.findViewById(R.id.edit_member_delete);
        deleteButton.setOnClickListener(orgMemberAdapter);
    }
}
