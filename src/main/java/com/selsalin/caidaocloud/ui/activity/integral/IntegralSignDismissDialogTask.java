/*
 * Runnable that hides the sign task screen's progress indicator when run. The null check skips the
 * call when the activity has no requester.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

final class IntegralSignDismissDialogTask implements Runnable {
    private final IntegralSignDetailActivity activity;

    IntegralSignDismissDialogTask(IntegralSignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.requester != null) {
            activity.requester.hideProgress();
        }
    }
}
