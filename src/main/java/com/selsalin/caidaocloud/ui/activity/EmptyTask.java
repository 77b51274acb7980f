/*
 * Runnable that holds an IndexActivity and a position; its run body is empty, so running it does
 * nothing.
 */
package com.selsalin.caidaocloud.ui.activity;

final class EmptyTask implements Runnable {
    final IndexActivity activity;
    final int position;

    EmptyTask(IndexActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void run() {
    }
}
