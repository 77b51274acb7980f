/*
 * Hide listener used below ICE_CREAM_SANDWICH: SnackbarMessageHandler sets it on the top_out
 * Animation, and when that animation ends it calls onViewHidden on the snackbar; start and repeat
 * do nothing.
 */
package com.selsalin.caidaocloud.widget;

import android.view.animation.Animation;

final class HideAnimationListener implements Animation.AnimationListener {

    final TSnackbar snackbar;

    final int event;

    // ---------------------------------------------------------------------------------------------------------------

    HideAnimationListener(TSnackbar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    // ------------------------------------------------------------------------

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        snackbar.onViewHidden();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
