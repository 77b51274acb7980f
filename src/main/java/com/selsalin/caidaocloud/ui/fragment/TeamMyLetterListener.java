/*
 * Scrolls TeamMyFragment's member list to the touched side-bar letter. It passes the first
 * character of the letter string to the member adapter to get a position.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.renvitix.ad.base.widget.OnTouchingLetterChangedListener;

final class TeamMyLetterListener implements OnTouchingLetterChangedListener {

    final TeamMyFragment fragment;
    final RecyclerView recyclerView;

    TeamMyLetterListener(TeamMyFragment fragment, RecyclerView recycler) {
        this.fragment = fragment;
        recyclerView = recycler;
    }

    @Override
    public void onTouchingLetterChanged(String str) {
        // Only the first character is used, so a multi-character label is matched by its first
        // letter.
        int pos = fragment.employAdapter.getPositionForLetter(str.toCharArray()[0]);
        // Scrolls only when the found position is below the number of items in the adapter.
        if (pos < recyclerView.getAdapter().getItemCount()) {
            recyclerView.scrollToPosition(pos);
        }
    }
}
