/*
 * Listener for the view-property animator that brings the snackbar in; it fades the text in
 * alongside the slide and starts the dismissal countdown once entry finishes.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Listener for the entry animator. onAnimationStart resets the message view, and the action view when visible,
 * before starting their own animators; onAnimationEnd restarts the timeout.
 */
final class ShowAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    final TSnackbar snackbar;

    // ---------------------------------------------------------------------------------------------------------------

    ShowAnimatorListener(TSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    // ------------------------------------------------------------------------

    @Override
    public void onAnimationStart(View view) {
        TSnackbar.SnackbarLayout layout = snackbar.view;
        // Alpha is set to 0 before animating so the text starts hidden; the 70 ms delay lets the
        // container move first, and with the 180 ms fade the text is fully shown about 250 ms
        // after the start.
        ViewCompat.setAlpha(layout.messageView, 0.0f);
        ViewCompat.animate(layout.messageView).alpha(1.0f).setDuration(180L).setStartDelay(70L).start();

        if (layout.actionView.getVisibility() == View.VISIBLE) {
            ViewCompat.setAlpha(layout.actionView, 0.0f);
            ViewCompat.animate(layout.actionView).alpha(1.0f).setDuration(180L).setStartDelay(70L).start();
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        if (snackbar.callback != null) {
            TSnackbar.Callback callback = snackbar.callback;
        }

        // The timeout begins here, so display time is counted from the end of the entry animation.
        SnackbarManager.getInstance().restartTimeout(snackbar.record);
    }
}
