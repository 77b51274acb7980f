/*
 * Registered on the workCalendar_right view. Each click calls calendarView.a() on the activity's
 * calendar and does no other work.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

final class NextMonthClickListener implements View.OnClickListener {
    final FieldSignListActivity activity;

    NextMonthClickListener(FieldSignListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.calendarView.a();
    }
}
