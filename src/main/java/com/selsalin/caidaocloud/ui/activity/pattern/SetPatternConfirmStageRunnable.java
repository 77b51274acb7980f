/*
 * Runnable that moves SetPatternActivity to its Confirm stage through updateStage when run, so
 * that step can be posted for later.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

final class SetPatternConfirmStageRunnable implements Runnable {

    final SetPatternActivity activity;

    SetPatternConfirmStageRunnable(SetPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.updateStage(SetPatternActivity.Stage.Confirm);
    }
}
