/*
 * Reacts to the broadcasts IndexFragment registers. LOCAL_CHANGE_ACTION reloads the menu, updates
 * the menu labels and then reloads the flow items. REFRESH_FLOW_ACTION reloads only the flow
 * items. The avatar and user info actions reach this receiver but are ignored.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class IndexReceiver extends BroadcastReceiver {
    final IndexFragment fragment;

    IndexReceiver(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("REFRESH_FLOW_ACTION".equals(action) || "LOCAL_CHANGE_ACTION".equals(action)) {
            if ("LOCAL_CHANGE_ACTION".equals(action)) {
                this.fragment.loadMenu();
                this.fragment.refreshMenuState();
            }
            this.fragment.loadFlowItems();
        }
    }
}
