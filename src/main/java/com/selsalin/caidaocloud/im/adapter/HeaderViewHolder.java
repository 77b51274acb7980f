/*
 * Sets up the contact list header by keeping the HeaderActionListener passed at creation and
 * wiring the find-friend and my-group views to click listeners. Those listeners read this public
 * field when clicked, so assigning a new listener later redirects both.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public HeaderActionListener listener;
    public LinearLayout findFriendView;
    public LinearLayout myGroupView;

    public HeaderViewHolder(View itemView, HeaderActionListener listener) {
        super(itemView);
        this.listener = listener;
        findFriendView = (LinearLayout) itemView.findViewById(R.id.im_contact_find_friend);
        myGroupView = (LinearLayout) itemView.findViewById(R.id.im_contact_my_group);
        findFriendView.setOnClickListener(new FindFriendClickListener(this));
        myGroupView.setOnClickListener(new MyGroupClickListener(this));
    }
}
