/*
 * Turns a tap on a tab into a selection: the clicked view is cast to BottomIndicator.TabView, and
 * its stored index becomes the indicator's current tab.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

final class BottomTabClickListener implements View.OnClickListener {

    final BottomIndicator indicator;

    BottomTabClickListener(BottomIndicator indicatorVal) {
        indicator = indicatorVal;
    }


    @Override
    public void onClick(View v) {
        BottomIndicator.TabView tabView = (BottomIndicator.TabView) v;
        int position = tabView.index;

        indicator.setCurrentTabView(position);

    }
}
