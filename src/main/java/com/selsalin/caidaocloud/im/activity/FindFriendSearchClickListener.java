/*
 * Opens IMSearchFriendActivity, using the Intent built by its buildIntent helper, whenever the
 * view this listener is attached to is clicked.
 */
package com.selsalin.caidaocloud.im.activity;

import android.view.View;

final class FindFriendSearchClickListener implements View.OnClickListener {
    final IMFindFriendActivity activity;

    FindFriendSearchClickListener(IMFindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(IMSearchFriendActivity.buildIntent(activity, IMSearchFriendActivity.class));

    }
}
