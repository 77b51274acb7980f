/*
 * Wraps another page-change listener for a CycleViewPager, forwarding each callback to it when it
 * is non-null and remembering the last selected page. When scrolling goes idle on a padding page,
 * it jumps to the matching real page, giving an endless loop.
 */
package com.renvitix.ad.base.widget;

import androidx.viewpager.widget.ViewPager;

final class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
	private int selectedPage;
	private ViewPager.OnPageChangeListener delegate;
	final CycleViewPager pager;

	public CyclePageChangeListener(CycleViewPager pager, ViewPager.OnPageChangeListener delegate) {
		this.pager = pager;
		this.delegate = delegate;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (delegate != null)
			delegate.onPageScrollStateChanged(state);
		// Jump from the padding pages at either end back to the real first/last page
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// With three real pages the pager's adapter count is 5. Idle on index 4, the copy of
			// the first page, moves to 1, and idle on index 0 moves to 3, the last real page.
			// Passing false skips the animation.
			if (selectedPage == pager.adapter.getCount() - 1) {
				pager.setCurrentItem(1, false);
			} else if (selectedPage == 0) {
				pager.setCurrentItem(pager.adapter.getCount() - 2, false);
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (delegate != null)
			delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public final void onPageSelected(int position) {
		this.selectedPage = position;
		if (delegate != null)
			delegate.onPageSelected(position);
	}
}
