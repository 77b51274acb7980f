/*
 * Task that calls setRefreshing(false) on the layout first, and then passes the layout to the
 * static disableDelayedRefresh.
 */
package com.selsalin.caidaocloud.widget;

final class RefreshStopRunnable implements Runnable {

    final MyRefreshLayout layout;

    RefreshStopRunnable(MyRefreshLayout layout) {
        this.layout = layout;
    }

    public final void run() {
        this.layout.setRefreshing(false);
        MyRefreshLayout.disableDelayedRefresh(this.layout);
    }

}
