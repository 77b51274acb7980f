/*
 * Click handler that forwards a tap to SetPatternActivity.onCanceled, the same method
 * CusSetPatternApiCallback calls when the server update fails.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.view.View;

final class SetPatternCancelClickListener implements View.OnClickListener {

    final SetPatternActivity activity;

    SetPatternCancelClickListener(SetPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCanceled();
    }
}
