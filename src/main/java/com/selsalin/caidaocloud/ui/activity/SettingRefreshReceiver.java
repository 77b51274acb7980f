/*
 * Broadcast receiver that refreshes SettingActivity's texts whenever a broadcast reaches it; the
 * intent and its extras are not read.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SettingRefreshReceiver extends BroadcastReceiver {
    SettingRefreshReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context content, Intent intent) {
        SettingActivity.refreshTexts(activity);
    }

    final SettingActivity activity;
}
