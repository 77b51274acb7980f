/*
 * Reloads the user name and avatar in PersonLeftMenuFragment each time its broadcast arrives; the
 * intent's contents are never read.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HeadViewReceiver extends BroadcastReceiver {
    final PersonLeftMenuFragment owner;

    HeadViewReceiver(final PersonLeftMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent data) {
        this.owner.loadUserInfo();
    }
}
