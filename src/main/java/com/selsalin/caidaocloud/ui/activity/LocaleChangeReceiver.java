/*
 * On the LOCAL_CHANGE_ACTION broadcast, sets the bottom tabs to the activity's current tab titles
 * and then requests the account again; other actions are ignored.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selsalin.caidaocloud.widget.BottomIndicator;
import com.selsalin.caidaocloud.widget.BottomIndicator.TabView;

final class LocaleChangeReceiver extends BroadcastReceiver {
    final IndexActivity activity;

    LocaleChangeReceiver(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("LOCAL_CHANGE_ACTION".equals(intent.getAction())) {
            final BottomIndicator indicator = activity.bottomIndicator;
            String[] titles = activity.getTabTitles();
            // Titles are applied only when the counts match, e.g. 4 titles for 4 tabs; with 3
            // titles the old labels stay, but the account request still runs.
            if (titles != null && titles.length == indicator.getChildCount()) {
                indicator.titles = titles;
                int count = indicator.getChildCount();
                for (int i = 0; i < count; i++) {
                    TabView tabView = (TabView) indicator.getChildAt(i);
                    if (tabView != null) {
                        tabView.setText(indicator.titles[i]);
                    }
                }
            }

            activity.requestAccount();
        }
    }
}
