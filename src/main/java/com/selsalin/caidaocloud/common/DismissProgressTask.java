/*
 * Closes ApiRequester's tracked progress dialog on its handler, then clears the static reference.
 */
package com.selsalin.caidaocloud.common;

final class DismissProgressTask implements Runnable {

    @Override
    public final void run() {
        ApiRequester.progressDialog.cancel();
        ApiRequester.progressDialog.dismiss();
        ApiRequester.progressDialog = null;
    }
}
