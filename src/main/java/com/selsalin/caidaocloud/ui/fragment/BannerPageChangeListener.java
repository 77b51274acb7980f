/*
 * Keeps the banner's indicator dots and its endless loop in step with the ViewPager from
 * BannerPagerAdapter. On each selection it highlights the matching dot; when a copy page is
 * selected it records the real page in position and posts BannerSwitchRunnable to jump there
 * without animation. Every selection of a multi-page pager also reschedules AutoScrollTask to
 * advance one page after three seconds.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qingyue.cloud.R;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Real page to show, set by onPageSelected and read by BannerSwitchRunnable.
     */
    int position;
    final IndexFragment fragment;
    ViewPager viewPager;
    private AutoScrollTask autoScrollTask;

    BannerPageChangeListener(IndexFragment indexFragment, ViewPager viewPager) {
        fragment = indexFragment;
        this.viewPager = viewPager;
    }

    /**
     * Resets every dot to the unselected drawable so the caller can highlight exactly one.
     */
    private void updateIndicators() {
        for (int i = 0; i < fragment.bannerPoints.length; i++) {
            fragment.bannerPoints[i].setBackgroundResource(R.drawable.image_cycle_view_icon_point);
        }
    }

    private void scheduleAutoScroll(int item) {
        if (autoScrollTask == null) {
            autoScrollTask = new AutoScrollTask(this.fragment, item, viewPager);
        } else {
            autoScrollTask.setPosition(item);
        }
        // Removing before posting keeps at most one pending advance, so each selection restarts
        // the 3000 ms countdown rather than stacking timers.
        viewPager.removeCallbacks(autoScrollTask);
        viewPager.postDelayed(autoScrollTask, 3000);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state; pull-to-refresh is allowed only then.
        fragment.setRefreshEnabled(state == 0);
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    // The first and last pages are copies; jump to the matching real page after selecting one of them
    @Override
    public final void onPageSelected(int selected) {
        PagerAdapter adapter = viewPager.getAdapter();
        // With zero or one page there is no loop, so dots stay as they are and no auto-scroll is
        // scheduled.
        if (adapter.getCount() > 1) {
            // Number of real banners; for example 3 banners give 5 pages, with real pages at
            // indexes 1 to 3.
            int count = adapter.getCount() - 2;
            position = selected;
            if (selected == 0) {
                position = count;
                updateIndicators();
                ImageView imageView = fragment.bannerPoints[fragment.bannerPoints.length - 1];
                imageView.setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
            } else if (selected == count + 1) {
                position = 1;
                updateIndicators();
                ImageView imageView = fragment.bannerPoints[0];
                imageView.setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
            } else if (selected > 0 && selected <= count) {
                updateIndicators();
                ImageView imageView = fragment.bannerPoints[selected - 1];
                imageView.setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
            }
            // Example with 3 banners: selecting page 4 sets position to 1, the jump to page 1
            // follows after 200 ms, and the next auto-scroll targets page 2.
            if (selected != position) {
                updateIndicators();
                viewPager.postDelayed(new BannerSwitchRunnable(this), 200);
                scheduleAutoScroll(position + 1);
                return;
            }
            scheduleAutoScroll(selected + 1);
        }
    }
}
