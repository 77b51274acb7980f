/*
 * Turns off the loading state of the approval screen's refresh layout. It touches a view, so it
 * has to run on the main thread.
 */
package com.selsalin.caidaocloud.im.activity;

final class ApprovalStopLoadingRunnable implements Runnable {
    final ApprovalNoticeActivity activity;

    ApprovalStopLoadingRunnable(ApprovalNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshLayout.setLoading(false);
    }
}
