/*
 * Rebuilds a CircleIndicator's dots when the pager's adapter reports a change and the page count
 * no longer matches the number of dots.
 */
package com.selsalin.caidaocloud.widget;

import android.database.DataSetObserver;

final class CircleDataObserver extends DataSetObserver {

    final CircleIndicator indicator;

    CircleDataObserver(CircleIndicator indicatorVal) {
        indicator = indicatorVal;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        if (indicator.viewPager == null) {
            return;
        }
        int newCount = indicator.viewPager.getAdapter().getCount();
        int currentCount = indicator.getChildCount();
        if (newCount == currentCount) {
            return;
        } else if (indicator.currentPosition < newCount) {
            indicator.currentPosition = indicator.viewPager.getCurrentItem();
        } else {
            indicator.currentPosition = -1;
        }
        indicator.createIndicators();
    }
}
