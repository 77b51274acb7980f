/*
 * Refreshes the IM badge on the index activity for every broadcast delivered to it, without
 * checking the intent's action.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {
    final IndexActivity activity;

    RefreshReceiver(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshImBadge();
    }
}
