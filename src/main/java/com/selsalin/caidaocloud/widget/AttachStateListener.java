/*
 * Handles the snackbar view being attached: if the manager still counts its record as current or
 * next, it posts a SnackbarHiddenRunnable to finish hiding.
 */
package com.selsalin.caidaocloud.widget;

final class AttachStateListener implements AttachCallback {

    final TSnackbar snackbar;

    // ---------------------------------------------------------------------------------------------------------------

    AttachStateListener(TSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    // ------------------------------------------------------------------------

    @Override
    public void onAttached() {
        // If we're the current or next Snackbar, finish hiding on the next cycle

        TSnackbar local = snackbar;

        if (SnackbarManager.getInstance().isCurrentOrNext(local.record)) {
            // Posting runs onViewHidden later on the handler, not inside the attach callback.
            TSnackbar.handler.post(new SnackbarHiddenRunnable(this));
        }
    }
}
