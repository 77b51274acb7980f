/*
 * Load-more listener that asks IntegralRecordActivity for the next page by calling loadRecords
 * with refresh set to false.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import com.selsalin.caidaocloud.widget.OnCompleteListener;

final class IntegralRecordLoadMoreListener implements OnCompleteListener {
    private final IntegralRecordActivity activity;

    IntegralRecordLoadMoreListener(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.loadRecords(false);
    }
}
