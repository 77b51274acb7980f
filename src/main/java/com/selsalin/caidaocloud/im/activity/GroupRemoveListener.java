/*
 * Listens for Hyphenate group removal events on behalf of IMMyGroupActivity. When a group is
 * destroyed or this user is removed, it posts a task to the UI thread that reloads the groups,
 * since the views must be touched there.
 */
package com.selsalin.caidaocloud.im.activity;

import com.hyphenate.easeui.ui.EaseGroupRemoveListener;

final class GroupRemoveListener extends EaseGroupRemoveListener {
    final IMMyGroupActivity activity;

    GroupRemoveListener(IMMyGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupDestroyed(String groupId, String groupName) {
        activity.runOnUiThread(new GroupDestroyedTask(this));
    }

    @Override
    public final void onUserRemoved(String groupId, String groupName) {
        activity.runOnUiThread(new UserRemovedTask(this));
    }
}
