/*
 * Handles the LOCAL_CHANGE_ACTION broadcast that PolicyModuleFragment registers it for. It resets
 * the header title to the policy label text and makes the pager adapter refresh its pages.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qingyue.cloud.R;

final class LocalChangeReceiver extends BroadcastReceiver {
    final PolicyModuleFragment fragment;
    LocalChangeReceiver(PolicyModuleFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onReceive(Context context, Intent intent) {
        fragment.titleView.setText(fragment.getResources().getString(R.string.policy_label_title));
        //同步刷新列表
        fragment.pagerAdapter.notifyDataSetChanged();
    }
}
