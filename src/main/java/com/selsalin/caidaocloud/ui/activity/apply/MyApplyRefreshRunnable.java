package com.selsalin.caidaocloud.ui.activity.apply;

/**
 * Wraps the refreshList call so it can be posted as a Runnable.
 */
final class MyApplyRefreshRunnable implements Runnable {
    private final MyApplyActivity activity;

    MyApplyRefreshRunnable(MyApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshList(true);
    }
}
