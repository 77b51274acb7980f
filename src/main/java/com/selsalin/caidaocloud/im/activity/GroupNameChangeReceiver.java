/*
 * Reacts to the group-rename broadcast by calling reloadGroups(false) on IMMyGroupActivity. Unlike
 * GroupChangeReceiver, it does not clear groupList first.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GroupNameChangeReceiver extends BroadcastReceiver {
    final IMMyGroupActivity activity;

    GroupNameChangeReceiver(IMMyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("CHANGE_GROUP_NAME_ACTION")) {
            activity.reloadGroups(false);
        }
    }
}
