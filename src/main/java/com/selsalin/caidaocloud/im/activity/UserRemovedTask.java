/*
 * Runnable posted to the UI thread when this user is removed from a group. It calls reloadGroups
 * with true on IMMyGroupActivity.
 */
package com.selsalin.caidaocloud.im.activity;

final class UserRemovedTask implements Runnable {
    final GroupRemoveListener listener;

    UserRemovedTask(GroupRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.reloadGroups(true);
    }
}
