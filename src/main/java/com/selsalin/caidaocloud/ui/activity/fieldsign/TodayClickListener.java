package com.selsalin.caidaocloud.ui.activity.fieldsign;

import android.view.View;

import com.selsalin.caidaocloud.ui.fragment.FieldSignListActivity;

/**
 * Opens the sign list with the current time in milliseconds. The full-list button passes 0L
 * instead.
 */
final class TodayClickListener implements View.OnClickListener {

    final FieldSignActivity activity;

    TodayClickListener(FieldSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(FieldSignListActivity.newIntent(activity, System.currentTimeMillis()));
    }
}
