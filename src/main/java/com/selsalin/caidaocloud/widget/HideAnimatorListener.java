package com.selsalin.caidaocloud.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Exit animator listener; it mirrors ShowAnimatorListener with the start and target values
 * swapped.
 */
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
    public void a(View view) {
        TSnackbar.SnackbarLayout layout = snackbar.view;
        ViewCompat.b(layout.messageView, 1.0f);
        ViewCompat.o(layout.messageView).a(0.0f).a(180L).b(0L).c();

        // A hidden action view is left untouched.
        if (layout.actionView.getVisibility() == View.VISIBLE) {
            ViewCompat.b(layout.actionView, 1.0f);
            ViewCompat.o(layout.actionView).a(0.0f).a(180L).b(0L).c();
        }
    }

    @Override
    public void b(View view) {
        // Finishes the hide through onViewHidden.
        snackbar.onViewHidden();
    }
}
