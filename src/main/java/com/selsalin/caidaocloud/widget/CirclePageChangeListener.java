/*
 * Moves the indicator's highlight when the pager selects a page. The old dot gets the unselected
 * background and the out animation, the new dot gets the selected background and the in animation,
 * and the new index becomes currentPosition. Scroll callbacks do nothing.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

final class CirclePageChangeListener implements ViewPager.OnPageChangeListener {

    final CircleIndicator indicator;

    CirclePageChangeListener(CircleIndicator indicatorVal) {
        indicator = indicatorVal;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        if (indicator.viewPager.getAdapter() == null || indicator.viewPager.getAdapter().getCount() <= 0) {
            return;
        }
        // Running animations are jumped to their end and stopped first, so each can be retargeted
        // to a new dot and restarted.
        if (indicator.animatorOut.isRunning()) {
            indicator.animatorOut.end();
            indicator.animatorOut.cancel();
        }
        if (indicator.animatorIn.isRunning()) {
            indicator.animatorIn.end();
            indicator.animatorIn.cancel();
        }
        View currentIndicator;
        // A currentPosition of -1, or one with no child view, skips the outgoing animation.
        if (indicator.currentPosition >= 0 && (currentIndicator = indicator.getChildAt(indicator.currentPosition)) != null) {
            currentIndicator.setBackgroundResource(indicator.unselectedResId);
            indicator.animatorOut.setTarget(currentIndicator);
            indicator.animatorOut.start();
        }
        View selectedIndicator = indicator.getChildAt(i);

        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(indicator.selectedResId);
            indicator.animatorIn.setTarget(selectedIndicator);
            indicator.animatorIn.start();
        }
        indicator.currentPosition = i;
    }
}
