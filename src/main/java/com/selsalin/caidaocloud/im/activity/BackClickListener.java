/*
 * Closes the friend-search screen by finishing the activity when the back view is tapped.
 */
package com.selsalin.caidaocloud.im.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final IMSearchFriendActivity activity;

    BackClickListener(IMSearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
