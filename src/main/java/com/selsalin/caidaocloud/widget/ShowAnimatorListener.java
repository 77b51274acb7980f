package com.selsalin.caidaocloud.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Listener for the entry animator. a resets the message view, and the action view when visible,
 * before starting their own animators; b restarts the timeout.
 */
final class ShowAnimatorListener extends ViewPropertyAnimatorListenerAdapter {

    final TSnackbar snackbar;

    // ---------------------------------------------------------------------------------------------------------------

    ShowAnimatorListener(TSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    // ------------------------------------------------------------------------

    @Override
    public void a(View view) {
        TSnackbar.SnackbarLayout layout = snackbar.view;
        ViewCompat.b(layout.messageView, 0.0f);
        ViewCompat.o(layout.messageView).a(1.0f).a(180L).b(70L).c();

        // A hidden action view is left untouched.
        if (layout.actionView.getVisibility() == View.VISIBLE) {
            ViewCompat.b(layout.actionView, 0.0f);
            ViewCompat.o(layout.actionView).a(1.0f).a(180L).b(70L).c();
        }
    }

    @Override
    public void b(View view) {
        if (snackbar.callback != null) {
            TSnackbar.Callback callback = snackbar.callback;
        }

        // The countdown starts here, and only if this snackbar is the current one.
        SnackbarManager.getInstance().restartTimeout(snackbar.record);
    }
}
