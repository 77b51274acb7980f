/*
 * Task that calls setRefreshing(true) on the held layout when it runs, so it can be posted for
 * later.
 */
package com.selsalin.caidaocloud.widget;

final class RefreshStartRunnable implements Runnable {

    final MyRefreshLayout layout;

    RefreshStartRunnable(MyRefreshLayout layout) {
        this.layout = layout;
    }

    public final void run() {
        this.layout.setRefreshing(true);
    }

}
