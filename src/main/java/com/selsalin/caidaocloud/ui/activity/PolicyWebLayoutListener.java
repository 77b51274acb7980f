/*
 * Waits for the first full layout of the scroll view, then schedules PolicyWebVisibilityUpdater
 * half a second later.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.ViewTreeObserver;

final class PolicyWebLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    PolicyWebLayoutListener(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregisters first, so later layout passes do not schedule the update again.
        activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.scrollView.postDelayed(new PolicyWebVisibilityUpdater(this), 500L);
    }

    final PolicyWebActivity activity;
}
