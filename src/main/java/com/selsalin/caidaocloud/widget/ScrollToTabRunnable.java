package com.selsalin.caidaocloud.widget;

import android.view.View;

/**
 * Scrolls the strip so that the given tab sits in its middle, then forgets the pending task.
 */
final class ScrollToTabRunnable implements Runnable {
    final UnderLineAndTabIndicator indicator;
    final View tab;

    ScrollToTabRunnable(UnderLineAndTabIndicator indicator, View tab) {
        this.indicator = indicator;
        this.tab = tab;
    }

    @Override
    public void run() {
        if (tab != null) {
            int x = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
            indicator.smoothScrollTo(x, 0);
        }
        UnderLineAndTabIndicator.access$3600(indicator);
    }
}
