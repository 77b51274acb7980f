/*
 * Scrolls IMMyFriendActivity's contact list to the first contact for the letter touched on the
 * side index, using only the first character of that letter string.
 */
package com.selsalin.caidaocloud.im.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.renvitix.ad.base.widget.OnTouchingLetterChangedListener;

final class FriendIndexListener implements OnTouchingLetterChangedListener {
    final IMMyFriendActivity activity;

    FriendIndexListener(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTouchingLetterChanged(String s) {
        int position = 0;
        if (activity.contactAdapter != null) {
            position = activity.contactAdapter.getPositionForLetter(s.charAt(0));
        }
        if (-1 != position) {
            RecyclerView recyclerView = activity.recyclerView;
            // The target is one past the letter's position, capped at the item count. For example,
            // position 4 scrolls to 5, and with 5 items position 5 gives 6, which is capped to 5.
            int i = position + 1;
            if (i > activity.contactAdapter.getItemCount()) {
                i = activity.contactAdapter.getItemCount();
            }
            recyclerView.smoothScrollToPosition(i);
        }
    }
}
