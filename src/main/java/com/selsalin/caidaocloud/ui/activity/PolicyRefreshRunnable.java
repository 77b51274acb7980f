/*
 * Dismisses the activity's doneHud with no null check, so doneHud must be set before this runs.
 */
package com.selsalin.caidaocloud.ui.activity;

final class PolicyRefreshRunnable implements Runnable {

    final PolicyWebActivity activity;

    PolicyRefreshRunnable(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.doneHud.dismiss();
    }
}
