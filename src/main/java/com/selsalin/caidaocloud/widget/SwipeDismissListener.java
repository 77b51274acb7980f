/*
 * Connects the snackbar's swipe behavior to the rest: a finished swipe hands the snackbar to
 * TSnackbar.handleSwipeDismiss, and drag-state changes pause or resume its timeout.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

final class SwipeDismissListener implements SwipeDismissBehavior.OnDismissListener {

    final TSnackbar snackbar;

    // ---------------------------------------------------------------------------------------------------------------

    SwipeDismissListener(TSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    // ------------------------------------------------------------------------

    @Override
    public void onDismiss(View view) {
        TSnackbar.handleSwipeDismiss(snackbar);
    }

    @Override
    public void onDragStateChanged(int state) {
        switch (state) {

            case SwipeDismissBehavior.STATE_DRAGGING:
            case SwipeDismissBehavior.STATE_SETTLING:
                // The timeout is held while the finger drags or the view settles, so it cannot
                // expire mid-swipe.
                SnackbarManager.getInstance().pauseTimeout(snackbar.record);
                break;

            case SwipeDismissBehavior.STATE_IDLE:
                // Back at rest, resumeTimeout reschedules with the full duration rather than the
                // time left.
                SnackbarManager.getInstance().resumeTimeout(snackbar.record);
                break;
        }
    }
}
