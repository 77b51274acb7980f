/*
 * Confirm-button handler for CheckVersionDialog that chooses an action from the dialog's isForced
 * flag and its download status.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;

import java.io.File;

final class CheckVersionClickListener implements View.OnClickListener{
    final CheckVersionDialog dialog;

    CheckVersionClickListener(CheckVersionDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.isForced){
            // A forced update calls install with null rather than the dialog's apkFile, whatever
            // the status.
            this.dialog.listener.install((File)null);
        } else {
            // While a download is running the click does nothing; once it has finished the click
            // installs apkFile.
            if (this.dialog.status == CheckVersionDialog.STATUS.DOWN_LOAD_ED || this.dialog.status == CheckVersionDialog.STATUS.DOWN_LOAD_ING) {
                if (this.dialog.status == CheckVersionDialog.STATUS.DOWN_LOAD_ED) {
                    this.dialog.listener.install(this.dialog.apkFile);
                }
            } else {
                // Any other status starts a download: it shows the progress layout, starts the
                // listener and moves to DOWN_LOAD_ING, so later clicks are ignored until the
                // download completes.
                this.dialog.progressLayout.setVisibility(View.VISIBLE);
                this.dialog.listener.start();
                this.dialog.setStatus(CheckVersionDialog.STATUS.DOWN_LOAD_ING);
            }
        }

    }
}
