/*
 * Runnable that moves a ViewPager to a stored page with smooth scrolling; BannerPageChangeListener
 * keeps one instance and changes its target page before posting it again.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.viewpager.widget.ViewPager;

final class AutoScrollTask implements Runnable {
    final IndexFragment fragment;

    private int position;
    private boolean smoothScroll;
    private ViewPager viewPager;

    public AutoScrollTask(IndexFragment indexFragment, int position, ViewPager viewPager) {
        fragment = indexFragment;
        this.position = position;
        smoothScroll = true;
        this.viewPager = viewPager;
    }

    /**
     * Retargets the task so the same instance can be reposted instead of allocating a new one per
     * page.
     */
    public final void setPosition(int position) {
        this.position = position;
        smoothScroll = true;
    }

    @Override
    public final void run() {
        viewPager.setCurrentItem(position, smoothScroll);
    }
}
