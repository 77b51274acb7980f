/*
 * Jumps the listener's ViewPager to its stored real page without animation, hiding the switch away
 * from a copy page.
 */
package com.selsalin.caidaocloud.ui.fragment;

final class BannerSwitchRunnable implements Runnable {
    final BannerPageChangeListener listener;

    BannerSwitchRunnable(BannerPageChangeListener bannerPageChangeListener) {
        listener = bannerPageChangeListener;
    }

    @Override
    public final void run() {
        listener.viewPager.setCurrentItem(listener.position, false);
    }
}
