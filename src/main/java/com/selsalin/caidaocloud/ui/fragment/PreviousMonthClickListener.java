/*
 * Registered on the workCalendar_left view. Each click calls calendarView.b() on the activity's
 * calendar and does no other work.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

final class PreviousMonthClickListener implements View.OnClickListener {
    final FieldSignListActivity activity;

    PreviousMonthClickListener(FieldSignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.calendarView.b();
    }
}
