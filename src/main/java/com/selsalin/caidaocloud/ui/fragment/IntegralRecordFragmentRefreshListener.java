/*
 * Swipe handler for IntegralRecordFragment that resets paging and reloads the records for the year
 * and month the fragment currently holds.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Pull to Refresh Monitoring
final class IntegralRecordFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final IntegralRecordFragment fragment;

    IntegralRecordFragmentRefreshListener(IntegralRecordFragment integralRecordFragment) {
        fragment = integralRecordFragment;
    }

    /**
     * Pull-to-refresh restarts at page 1 and replaces the list for the current year and month.
     */
    @Override
    public final void onRefresh() {
        // The page is reset on the fragment before loading, because it is not passed to
        // loadRecords.
        fragment.currentPage = 1;
        fragment.loadRecords(fragment.year, fragment.month, true);
    }
}
