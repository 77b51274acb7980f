package com.selsalin.caidaocloud.ui.activity;

/**
 * Runs the read task: looks up its id, then calculates its points.
 */
final class PolicyFetchRunnable implements Runnable {

    final PolicyWebActivity activity;

    PolicyFetchRunnable(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The id is fetched before showProgress runs, so showing the HUD does not affect the id used.
        final int taskId = activity.findTaskId("3");
        activity.showProgress(null, false);
        activity.requestIntegral(taskId, "3");
    }
}
