package com.selsalin.caidaocloud.widget;

final class DismissRunnable2 implements Runnable {

    final AttachStateListener owner;

    // ---------------------------------------------------------------------------------------------------------------

    DismissRunnable2(AttachStateListener listener) {
        owner = listener;
    }

    // ------------------------------------------------------------------------

    @Override
    public void run() {
        // Runs the snackbar's final hide step after the post from AttachStateListener.
        owner.snackbar.onViewHidden();
    }
}
