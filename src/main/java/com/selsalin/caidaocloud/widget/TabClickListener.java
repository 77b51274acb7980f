package com.selsalin.caidaocloud.widget;

import android.view.View;

/**
 * A tap on a tab of {@link UnderLineAndTabIndicator}: the tab (and the bound page) becomes current and the
 * selected listener is told; a tap on the current tab tells the reselected listener instead.
 */
final class TabClickListener implements View.OnClickListener {
    final UnderLineAndTabIndicator indicator;

    TabClickListener(UnderLineAndTabIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {
        TabView tab = (TabView) v;
        int position = tab.position;
        if (tab.isSelected()) {
            if (indicator.tabReselectedListener != null) {
                indicator.tabReselectedListener.onTabReselected(position);
            }
            return;
        }
        if (indicator.dataMode == 2) {
            indicator.setCurrentItem(position);
        } else {
            indicator.setCurrentItemByArray(position);
        }
        if (indicator.tabSelectedListener != null) {
            indicator.tabSelectedListener.onTabSelected(position);
        }
    }
}
