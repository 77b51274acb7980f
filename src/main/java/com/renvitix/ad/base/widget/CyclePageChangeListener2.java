/*
 * Forwards each page-change callback for a CycleViewPager2 to an optional delegate, skipping it
 * when null. It records the last selected position in the package-visible currentPage field and
 * does no wrap-around jumping.
 */
package com.renvitix.ad.base.widget;

import androidx.viewpager.widget.ViewPager;

final class CyclePageChangeListener2 implements ViewPager.OnPageChangeListener {
	private ViewPager.OnPageChangeListener delegate;

	final CycleViewPager2 pager;
	int currentPage;

	public CyclePageChangeListener2(CycleViewPager2 pager, ViewPager.OnPageChangeListener delegate) {
		this.pager = pager;
		this.delegate = delegate;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (delegate != null) {
			delegate.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (delegate != null) {
			delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int position) {
		// The position is stored before the delegate runs, so a delegate that reads currentPage
		// already sees the new value.
		this.currentPage = position;
		
		if (delegate != null) {
			delegate.onPageSelected(position);
		}
	}

}
