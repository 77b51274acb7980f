/*
 * Runs on ApiRequester's handler to create and show a cancelable progress dialog with the given
 * message. It stores the dialog in the static field that dismissProgress and DismissProgressTask
 * read.
 */
package com.selsalin.caidaocloud.common;

import android.app.ProgressDialog;
import android.content.Context;

final class ShowProgressTask implements Runnable {
    final Context context;
    final String message;

    ShowProgressTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        ApiRequester.progressDialog = ProgressDialog.show(this.context, null, this.message);
        ApiRequester.progressDialog.setCancelable(true);
        ApiRequester.progressDialog.show();
    }
}
