/*
 * Handles the fetched group in IMGroupDetailActivity: it shows the group's info, then starts
 * loading its members. The group may be null when the server fetch failed.
 */
package com.selsalin.caidaocloud.im.activity;

import com.hyphenate.chat.EMGroup;

import rx.functions.Action1;

final class GroupLoadCallback implements Action1 {
    final IMGroupDetailActivity activity;

    GroupLoadCallback(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object response) {
        EMGroup group = (EMGroup) response;
        IMGroupDetailActivity.showGroupInfo(activity, group);
        IMGroupDetailActivity.loadGroupMembers(activity);
    }
}
