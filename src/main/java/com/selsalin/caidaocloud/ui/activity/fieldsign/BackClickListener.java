/*
 * Closes the field-sign screen when the back view is clicked.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final FieldSignActivity activity;

    BackClickListener(FieldSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
