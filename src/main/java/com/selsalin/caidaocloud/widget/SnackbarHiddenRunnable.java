/*
 * Task posted by AttachStateListener that calls onViewHidden on the listener's snackbar when the
 * handler runs it.
 */
package com.selsalin.caidaocloud.widget;

final class SnackbarHiddenRunnable implements Runnable {

    final AttachStateListener owner;

    // ---------------------------------------------------------------------------------------------------------------

    SnackbarHiddenRunnable(AttachStateListener listener) {
        owner = listener;
    }

    // ------------------------------------------------------------------------

    @Override
    public void run() {
        owner.snackbar.onViewHidden();
    }
}
