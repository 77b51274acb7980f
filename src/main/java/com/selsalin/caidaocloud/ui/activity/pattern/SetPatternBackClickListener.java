/*
 * Click handler that keeps a reference to the activity and forwards a tap on its view to
 * SetPatternActivity.onBackClicked.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.view.View;

final class SetPatternBackClickListener implements View.OnClickListener {

    final SetPatternActivity activity;

    SetPatternBackClickListener(SetPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackClicked();
    }
}
