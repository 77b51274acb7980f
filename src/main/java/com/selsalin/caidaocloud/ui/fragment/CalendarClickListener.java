/*
 * Click handler for the sign-all view; it builds an intent for WorkCalendarActivity through that
 * activity's createIntent helper and starts it from the fragment's activity.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import com.selsalin.caidaocloud.ui.activity.WorkCalendarActivity;

final class CalendarClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    CalendarClickListener(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.activity.startActivity(WorkCalendarActivity.createIntent(this.fragment.activity, WorkCalendarActivity.class));
    }
}
