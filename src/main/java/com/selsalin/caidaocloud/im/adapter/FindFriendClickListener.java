/*
 * Forwards a click on the header's find-friend view to the owner's listener.onFindFriend, reading
 * the listener at click time and skipping the call when it is null.
 */
package com.selsalin.caidaocloud.im.adapter;

import android.view.View;

final class FindFriendClickListener implements View.OnClickListener {
    HeaderViewHolder owner;

    FindFriendClickListener(HeaderViewHolder headerViewHolder) {
        owner = headerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onFindFriend();
        }
    }
}
