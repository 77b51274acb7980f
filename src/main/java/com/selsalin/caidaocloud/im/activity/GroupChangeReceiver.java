/*
 * On the group-change broadcast, empties IMMyGroupActivity's groupList and calls reloadGroups with
 * true.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GroupChangeReceiver extends BroadcastReceiver {
    final IMMyGroupActivity activity;

    GroupChangeReceiver(IMMyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("__key_im_chagne_group".equals(intent.getAction())) {
            // The list is cleared first because GroupListLoader appends to groupList, so reloading
            // without clearing would duplicate entries.
            activity.groupList.clear();
            activity.reloadGroups(true);
        }
    }
}
