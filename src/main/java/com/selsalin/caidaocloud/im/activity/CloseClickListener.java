/*
 * Closes the friend-search screen by finishing the activity when the close view is tapped.
 */
package com.selsalin.caidaocloud.im.activity;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final IMSearchFriendActivity activity;

    CloseClickListener(IMSearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
