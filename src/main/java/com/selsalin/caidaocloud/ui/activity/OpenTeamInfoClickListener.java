/*
 * Opens the team info screen for a result; the reply comes back to the work calendar activity
 * under request code 7.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class OpenTeamInfoClickListener implements View.OnClickListener {
    final WorkCalendarActivity activity;

    OpenTeamInfoClickListener(WorkCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(TeamInfoActivity.getStartIntent(activity),7);
    }
}
