/*
 * Cancel-button handler for CheckVersionDialog. It always calls the listener's cancel, and before
 * that calls pause when the update is not forced and the download has not finished.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;

final class CheckVersionCancelListener implements View.OnClickListener{
    final CheckVersionDialog dialog;

    CheckVersionCancelListener(CheckVersionDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.dialog.status != CheckVersionDialog.STATUS.DOWN_LOAD_ED && !this.dialog.isForced) {
            this.dialog.listener.pause();
        }
        this.dialog.listener.cancel();

    }
}
