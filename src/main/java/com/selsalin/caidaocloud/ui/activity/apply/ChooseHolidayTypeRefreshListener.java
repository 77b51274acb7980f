/*
 * Reloads the holiday types through loadHolidayTypes each time a swipe-to-refresh is triggered.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ChooseHolidayTypeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final ChooseHolidayTypeActivity activity;

    ChooseHolidayTypeRefreshListener(ChooseHolidayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadHolidayTypes();
    }
}
