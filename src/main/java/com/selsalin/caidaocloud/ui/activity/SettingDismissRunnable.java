/*
 * Dismisses the activity's cleanHud when run, so the HUD can be closed from a posted task.
 */
package com.selsalin.caidaocloud.ui.activity;

final class SettingDismissRunnable implements Runnable {
    SettingDismissRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.cleanHud.dismiss();
    }

    final SettingActivity activity;
}
