/*
 * Opens the field-sign list screen with 0L as its time argument, whereas TodayClickListener passes
 * the current time.
 */
package com.selsalin.caidaocloud.ui.activity.fieldsign;

import android.view.View;

import com.selsalin.caidaocloud.ui.fragment.FieldSignListActivity;

final class ListClickListener implements View.OnClickListener {

    final FieldSignActivity activity;

    ListClickListener(FieldSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(FieldSignListActivity.newIntent(activity, 0L));
    }
}
