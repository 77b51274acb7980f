/*
 * Click handler that keeps a reference to the activity and forwards a tap on its view to
 * SetPatternActivity.onResetClicked.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.view.View;

final class SetPatternResetClickListener implements View.OnClickListener {

    final SetPatternActivity activity;

    SetPatternResetClickListener(SetPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onResetClicked();
    }
}
