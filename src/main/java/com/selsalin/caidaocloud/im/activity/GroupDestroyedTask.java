/*
 * Runnable posted to the UI thread when a group is destroyed. It calls reloadGroups with true on
 * IMMyGroupActivity.
 */
package com.selsalin.caidaocloud.im.activity;

final class GroupDestroyedTask implements Runnable {
    final GroupRemoveListener listener;

    GroupDestroyedTask(GroupRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.reloadGroups(true);
    }
}
