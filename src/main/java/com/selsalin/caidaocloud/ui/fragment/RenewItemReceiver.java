/*
 * Handles a broadcast carrying a business key. The first ApplyInfo in owner.adapter.o with that
 * key is removed, with a removal notice to the adapter. The owner is then set refreshing and
 * reloads. A null or empty key makes it do nothing.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selsalin.caidaocloud.enity.ApplyInfo;

final class RenewItemReceiver extends BroadcastReceiver {

    final ApplyFlowFragment owner;

    RenewItemReceiver(ApplyFlowFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String businessId = intent.getStringExtra("BUNDLE_KEY_RENEW_ITEM");
        if (!TextUtils.isEmpty(businessId)) {
            int position = -1;
            for (ApplyInfo apply : owner.adapter.o) {
                if (apply.getBusiness_key().equals(businessId)) {
                    position = owner.adapter.o.indexOf(apply);
                    break;
                }
            }
            // With no match, position stays -1 and nothing is removed, but the refresh and reload
            // below still run.
            if (position != -1) {
                owner.adapter.o.remove(position);
                owner.adapter.notifyItemRemoved(position);
            }
            //更新底层
            owner.refreshLayout.setRefreshStatus(true);
            owner.loadData(false);
        }
    }
}
