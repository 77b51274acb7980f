/*
 * Scroll listener that hides the title bar of the sign task detail screen on downward scrolls and
 * shows it on upward ones.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.view.View;

final class IntegralSignDetailScrollListener implements View.OnScrollChangeListener {
    private final IntegralSignDetailActivity activity;

    IntegralSignDetailScrollListener(IntegralSignDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int dy = scrollY - oldScrollY;

        // Steps of 10 pixels or less in either direction are ignored. For example, a step of 11
        // hides the bar, -11 shows it and 10 does nothing.
        if (Math.abs(dy) > 10) {
            if (dy > 0) {
                activity.hideTitleBar();
            } else {
                activity.showTitleBar();
            }
        }

    }
}
