/*
 * Click listener that passes the tapped view to the team info activity's showDropMenu.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class DropMenuClickListener implements View.OnClickListener {
    private final TeamInfoActivity activity;

    DropMenuClickListener(TeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showDropMenu(v);
    }
}
