/*
 * Click listener that ActionBar sets on its handle view; onClick has an empty body.
 */
package com.renvitix.ad.base.common;

import android.view.View;

final class HandleClickListener implements View.OnClickListener {
    final ActionBar actionBar;

    HandleClickListener(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
    }
}
