package com.selsalin.caidaocloud.ui.activity.integral;

import androidx.viewpager.widget.ViewPager;

final class MyIntegralPageChangeListener implements ViewPager.OnPageChangeListener {
    private final MyIntegralActivity activity;

    MyIntegralPageChangeListener(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        // Card pages are one ahead of origin indices, so page 1 maps to origin 0 and page 0 maps
        // to -1 (my own points).
        activity.selectOrigin(index - 1);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
