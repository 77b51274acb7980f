/*
 * Entry-animation listener used below ICE_CREAM_SANDWICH: when the show Animation ends it asks
 * SnackbarManager to restart the timeout for the snackbar's record, so the auto-dismiss countdown
 * starts only after entry.
 */
package com.selsalin.caidaocloud.widget;

import android.view.animation.Animation;

final class ShowAnimationListener implements Animation.AnimationListener {

    final TSnackbar snackbar;

    // ---------------------------------------------------------------------------------------------------------------

    ShowAnimationListener(TSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    // ------------------------------------------------------------------------

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (snackbar.callback != null) {
            TSnackbar.Callback callback = snackbar.callback;
        }

        // This does nothing unless the manager still holds the record as current.
        SnackbarManager.getInstance().restartTimeout(snackbar.record);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
