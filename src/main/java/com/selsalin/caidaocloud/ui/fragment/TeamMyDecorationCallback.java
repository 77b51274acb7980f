/*
 * Supplies sticky letter headers for TeamMyFragment's member list. Every position is its own
 * header id, and a position is a header only when it is the first entry for its initial. The
 * header view shows that entry's letter. Any exception is printed and treated as no header.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.widget.StickyHeaderCallback;
import com.qingyue.cloud.R;

final class TeamMyDecorationCallback implements StickyHeaderCallback {

    final TeamMyFragment fragment;

    TeamMyDecorationCallback(TeamMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getHeaderId(int itemPosition) {
        return itemPosition;
    }

    @Override
    public void bindHeader(View header, int headerPosition) {
        try {
            String letter = ((EmployModel) (fragment.employAdapter.a(headerPosition))).getLetter();
            ((TextView) header.findViewById(R.id.team_member_letter)).setText(letter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean isHeader(int itemPosition) {
        try {
            int position = -1;
            char pinyin = ((EmployModel) (fragment.employAdapter.a(itemPosition))).getLetter().charAt(0);
            TeamMemberAdapter adapter = fragment.employAdapter;
            // Scans from the top for the first entry whose upper-cased initial equals this item's
            // initial. Example: initials A, A, B make positions 0 and 2 headers and position 1
            // not.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (((EmployModel) adapter.o.get(i)).getLetter().toUpperCase().charAt(0) == pinyin) {
                    position = i;
                    break;
                }
            }
            return itemPosition == position;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
