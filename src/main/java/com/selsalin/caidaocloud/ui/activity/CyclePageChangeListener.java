/*
 * Keeps the banner dots and the enter button in step with a ViewPager whose adapter adds one
 * buffer page at each end of the real pages. When a buffer page is reached, onPageSelected posts a
 * DelayedScrollTask that slides back to the nearest real page after 300 ms.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qingyue.cloud.R;

final class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Set true in the constructor and never changed here, so buffer pages always bounce back.
     */
    private boolean autoScroll;
    private int currentPage;
    ViewPager viewPager;
    final CyclePageActivity activity;

    public CyclePageChangeListener(CyclePageActivity activity, ViewPager viewPager) {
        this.activity = activity;
        autoScroll = true;
        this.viewPager = viewPager;
    }

    /**
     * Resets every dot to the unselected drawable; callers then mark one dot as selected.
     */
    private void updateIndicator() {
        for (int i = 0; i < activity.indicatorViews.length; i++) {
            activity.indicatorViews[i].setBackgroundResource(R.drawable.image_cycle_view_icon_point);
        }
    }

    private void scheduleScroll(int position) {
        updateIndicator();
        viewPager.postDelayed(new DelayedScrollTask(this, position), 300);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        // count is the number of real pages: with 3 ads the adapter reports 5, the real pages sit
        // at 1 to 3, and 0 and 4 are buffers.
        int count = adapter.getCount() - 2;
        currentPage = position;
        ImageView imageView;
        if (position == 0) {
            // 若当前显示的为头部页面，则指示器选中最后一个点
            currentPage = count;
            updateIndicator();
            imageView = activity.indicatorViews[activity.indicatorViews.length - 1];
            imageView.setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
        } else if (position == count + 1) {
            // 若当前显示的为尾部页面，则指示器选中第一个点
            currentPage = 1;
            updateIndicator();
            imageView = activity.indicatorViews[0];
            imageView.setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
        } else if (position > 0 && position <= count) {
            updateIndicator();
            // Real positions start at 1 while dots start at 0, so indicatorViews must hold at
            // least count entries.
            imageView = activity.indicatorViews[position - 1];
            imageView.setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
        }
        // 滑到头部或尾部缓冲页时，弹回相邻的真实页面
        if (autoScroll && count > 0) {
            // With 3 ads, position 0 scrolls to 1 and position 4 scrolls to 3; count > 0 stops any
            // bounce when there are no real pages.
            if (position == 0) {
                scheduleScroll(1);
            } else if (position == adapter.getCount() - 1) {
                scheduleScroll(adapter.getCount() - 2);
            }
        }
        // The enter button shows only on the last real page, position 3 in the 3-ad example.
        activity.enterButton.setVisibility((position == adapter.getCount() - 2) ?
                View.VISIBLE : View.INVISIBLE);
    }
}
