/*
 * Runnable posted by CyclePageChangeListener; when it runs, it smooth-scrolls that listener's
 * ViewPager to the stored target page.
 */
package com.selsalin.caidaocloud.ui.activity;

final class DelayedScrollTask implements Runnable {
    final CyclePageChangeListener pageListener;
    final int targetPage;

    DelayedScrollTask(CyclePageChangeListener pageListener, int targetPage) {
        this.pageListener = pageListener;
        this.targetPage = targetPage;
    }

    @Override
    public void run() {
        pageListener.viewPager.setCurrentItem(targetPage, true);
    }
}
