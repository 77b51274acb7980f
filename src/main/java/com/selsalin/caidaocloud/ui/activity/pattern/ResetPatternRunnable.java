/*
 * Posted by BasePatternActivity.resetPatternDelayed to clear the pattern grid after a delay, so a
 * wrong pattern stays visible briefly.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

final class ResetPatternRunnable implements Runnable {

    final BasePatternActivity activity;

    ResetPatternRunnable(BasePatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.patternView.clearPattern();
    }
}
