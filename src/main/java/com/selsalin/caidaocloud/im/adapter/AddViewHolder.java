/*
 * Holds the views of the trailing "add" cell in the member list and routes taps on its icon to the
 * owning adapter.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

final class AddViewHolder extends RecyclerView.ViewHolder {
    final MemberEditAdapter adapter;
    public ImageView addIcon;
    public TextView addTips;

    public AddViewHolder(MemberEditAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        addIcon = (ImageView) itemView.findViewById(R.id.edit_member_add);
        addTips = (TextView) itemView.findViewById(R.id.edit_member_add_tips);
        // The adapter's onClick matches this icon's id and forwards the tap to onAddClick.
        addIcon.setOnClickListener(adapter);
    }
}
