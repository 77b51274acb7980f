/*
 * Scroll listener that triggers load-more on the refresh layout when a list comes to rest, but
 * only if canLoadMore allows it. Scroll position updates are ignored.
 */
package com.selsalin.caidaocloud.widget;

import android.widget.AbsListView;

final class RefreshScrollListener implements AbsListView.OnScrollListener {

    final MyRefreshLayout layout;

    RefreshScrollListener(MyRefreshLayout layout) {
        this.layout = layout;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                if (MyRefreshLayout.canLoadMore(layout)) {
                    MyRefreshLayout.loadMore(layout);
                    // Without a break on the failed check, control falls through to the fling and
                    // touch-scroll labels, which do nothing.
                    break;
                }
            case SCROLL_STATE_FLING:
            case SCROLL_STATE_TOUCH_SCROLL:
        }
    }

}
