/*
 * Click listener that starts the activity's policy sharing through sharePolicy, whatever view was
 * clicked.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;

final class PolicyWebClickListener implements View.OnClickListener {

    final PolicyWebActivity activity;

    PolicyWebClickListener(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.sharePolicy();
    }
}
