/*
 * A tap on any item in the tab list switches back to the my-team view. It sets the team title and
 * shows the fragment tagged TAG_MY_TEAM.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.qingyue.cloud.R;

final class TeamTabClickListener implements AdapterView.OnItemClickListener {

    final TeamInfoActivity activity;

    TeamTabClickListener(TeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position and id are ignored, so every item has the same effect.
        activity.setHeadTitle(activity.getResources().getString(R.string.team_label_title));
        activity.showFragmentByTag("TAG_MY_TEAM");
        // Back on my team, the org view's "more" icon is cleared again.
        activity.setHeadRightIcon(0);
    }
}
