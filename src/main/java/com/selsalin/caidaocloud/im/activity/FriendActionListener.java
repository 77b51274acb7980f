/*
 * Handles the two header actions of IMMyFriendActivity. Finding a friend opens
 * IMFindFriendActivity and the group entry opens IMMyGroupActivity, and each is started from the
 * activity this listener holds.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;

import com.selsalin.caidaocloud.im.adapter.HeaderActionListener;

final class FriendActionListener implements HeaderActionListener {
    final IMMyFriendActivity activity;

    FriendActionListener(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFindFriend() {
        activity.startActivity(IMFindFriendActivity.createIntent((Context) activity));
    }

    @Override
    public final void onMyGroup() {
        activity.startActivity(IMMyGroupActivity.createStartIntent((Context) activity));
    }
}
