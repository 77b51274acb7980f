/*
 * View holder that finds its three views once, at construction, and routes delete clicks to the
 * adapter.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

/**
 * Holds one member cell, with avatar, name and delete icon.
 */
final class MemberEditViewHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter is also the delete icon's click listener, so it must implement
     * View.OnClickListener.
     */
    final MemberEditAdapter adapter;
    public ImageView headView, deleteIcon;
    public TextView userName;

    public MemberEditViewHolder(final MemberEditAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // If the item layout lacks one of these ids, findViewById returns null; a wrong view type
        // makes the cast throw, and a missing delete icon makes setOnClickListener throw.
        headView = ((ImageView) itemView.findViewById(R.id.edit_member_headView));
        userName = ((TextView) itemView.findViewById(R.id.edit_member_userName));
        deleteIcon = ((ImageView) itemView.findViewById(R.id.edit_member_delete));
        // Only the delete icon is clickable. The adapter reads the member from the tag set during
        // binding.
        deleteIcon.setOnClickListener(adapter);
    }
}
