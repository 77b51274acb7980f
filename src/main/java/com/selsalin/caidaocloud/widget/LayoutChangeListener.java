package com.selsalin.caidaocloud.widget;

final class LayoutChangeListener implements LayoutCallback {

    final TSnackbar snackbar;

    // ---------------------------------------------------------------------------------------------------------------

    LayoutChangeListener(TSnackbar snackbar) {
        this.snackbar = snackbar;
    }

    // ------------------------------------------------------------------------

    @Override
    public void onLaidOut() {
        // Now that the SnackbarLayout has been laid out, we can show the animation
        snackbar.animateViewIn();
        // Removed after the first call so the entry animation starts only once.
        snackbar.view.setOnLayoutChangeListener(null);
    }
}
