/*
 * Puts the unread count from the API onto the IM tab of the bottom bar, which it finds by menu
 * code; errors are only logged.
 */
package com.selsalin.caidaocloud.ui.activity;

import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.widget.BottomIndicator;
import com.selsalin.caidaocloud.widget.BottomIndicator.TabView;
import com.lidroid.xutils.util.LogUtils;

final class UnreadCountCallback implements ApiCallback<Integer> {
    final   IndexActivity activity;
    UnreadCountCallback(IndexActivity activity){
        this.activity= activity;
    }

    @Override
    public void onSuccess(Integer integer) {
        int imPos = activity.findMenuIndex("2020003");
        final BottomIndicator indicator = activity.bottomIndicator;
        int count = integer;
        // Bounds check against the tab count: with 5 tabs, index 4 is updated and index 5 is
        // skipped.
        if (imPos <= indicator.getChildCount() - 1) {
            TabView tabView = (TabView) indicator.getChildAt(imPos);
            TabView.setCount(tabView, count);
            // The circle is disabled after the count is set, and invalidate makes the tab redraw
            // with both changes.
            TabView.disableCircle(tabView);
            tabView.invalidate();
        }
    }

    @Override
    public void onError(String errorMessage) {
        LogUtils.e("get un read count error :" + errorMessage);
    }
}
