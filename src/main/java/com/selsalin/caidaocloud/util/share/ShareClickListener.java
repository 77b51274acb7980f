/*
 * Turns a view click into ShareActionCallback.onShareClick. ShareHelper attaches it to the custom
 * logo, and with a null callback a click does nothing.
 */
package com.selsalin.caidaocloud.util.share;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final ShareActionCallback callback;

    ShareClickListener(ShareActionCallback actionCallback) {
        this.callback = actionCallback;
    }

    public final void onClick(View view) {
        if (this.callback != null) {
            this.callback.onShareClick();
        }
    }
}
