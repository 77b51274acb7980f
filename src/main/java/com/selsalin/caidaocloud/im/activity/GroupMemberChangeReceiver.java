/*
 * Reloads the group member list on the group detail screen when a broadcast with action
 * BUNDLE_ACTION_CHANGE_MEMBER arrives. Broadcasts with any other action are ignored.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GroupMemberChangeReceiver extends BroadcastReceiver {
    final IMGroupDetailActivity activity;

    GroupMemberChangeReceiver(IMGroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("BUNDLE_ACTION_CHANGE_MEMBER")){
            IMGroupDetailActivity.loadGroupMembers(activity);
        }
    }
}
