/*
 * Listener for the view-property animator that slides the snackbar up to hide it. As the slide
 * starts it fades the message, and the action when visible, from full alpha to zero over 180 ms;
 * when the slide ends it calls onViewHidden.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

final class HideAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    final TSnackbar snackbar;

    final int event;

    // ---------------------------------------------------------------------------------------------------------------

    HideAnimatorListener(TSnackbar snackbar, int event) {
        this.snackbar = snackbar;
        this.event = event;
    }

    // ---------------------------------------------------------------------------------------------------------------

    @Override
    public void onAnimationStart(View view) {
        TSnackbar.SnackbarLayout layout = snackbar.view;
        // Alpha is forced to 1 first so the fade always starts from fully opaque, whatever state
        // an earlier animation left.
        ViewCompat.setAlpha(layout.messageView, 1.0f);
        ViewCompat.animate(layout.messageView).alpha(0.0f).setDuration(180L).setStartDelay(0L).start();

        if (layout.actionView.getVisibility() == View.VISIBLE) {
            ViewCompat.setAlpha(layout.actionView, 1.0f);
            ViewCompat.animate(layout.actionView).alpha(0.0f).setDuration(180L).setStartDelay(0L).start();
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        snackbar.onViewHidden();
    }
}
