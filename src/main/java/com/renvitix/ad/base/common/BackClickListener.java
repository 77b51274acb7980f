/*
 * Click listener for the action bar's back view; it forwards the click to the owning activity's
 * onBackPressed.
 */
package com.renvitix.ad.base.common;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ActionBar actionBar;

    BackClickListener(ActionBar bar) {
        this.actionBar = bar;
    }

    @Override
    public final void onClick(View view) {
        this.actionBar.activity.onBackPressed();
    }
}
