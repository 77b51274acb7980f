/*
 * When the refresh layout asks for more, requests the next page with the current filter, passing
 * refresh false so RecordListCallback appends the results.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.widget.OnCompleteListener;

// Loading monitoring
final class LoadMoreListener implements OnCompleteListener {
    final IntegralRecordFragment fragment;

    LoadMoreListener(IntegralRecordFragment integralRecordFragment) {
        fragment = integralRecordFragment;
    }

    @Override
    public final void onComplete() {
        fragment.loadRecords(fragment.year, fragment.month, false);
    }
}
