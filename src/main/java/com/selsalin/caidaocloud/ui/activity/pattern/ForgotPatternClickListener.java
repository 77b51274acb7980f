/*
 * Click handler for the forgot-pattern text. It calls onCancelConfirm, which ends confirmation
 * with result code 1 and, in CusPatternConfirmActivity, opens the set-pattern screen.
 */
package com.selsalin.caidaocloud.ui.activity.pattern;

import android.view.View;

final class ForgotPatternClickListener implements View.OnClickListener {

    final ConfirmPatternActivity activity;

    ForgotPatternClickListener(ConfirmPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCancelConfirm();
    }
}
