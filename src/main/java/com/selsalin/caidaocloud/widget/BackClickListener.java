/*
 * Click listener that makes any view it is set on act as a back button, calling the held
 * activity's onBackPressed on each click.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final AdvanceWebActivity activity;

    BackClickListener(AdvanceWebActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
