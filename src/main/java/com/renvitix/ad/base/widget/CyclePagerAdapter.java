/*
 * Wraps an inner PagerAdapter with one extra page at each end so a CycleViewPager can loop.
 * Position 0 shows the inner last item, the final position shows the inner first item, and every
 * other position shifts down by one. Inner data changes are relayed through a registered observer.
 */
package com.renvitix.ad.base.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

final class CyclePagerAdapter extends PagerAdapter {
	private PagerAdapter adapter;
	final CycleViewPager pager;

	public CyclePagerAdapter(CycleViewPager pager, PagerAdapter adapter) {
		super();
		this.pager = pager;
		this.adapter = adapter;
		adapter.registerDataSetObserver(new CyclePagerAdapterObserver(this, pager));
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, position, object);
	}

	@Override
	public final int getCount() {
		// The 2 covers the two padding pages; an empty inner adapter reports no pages at all.
		int count = adapter.getCount();
		return count == 0 ? 0 : count + 2;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		int newPosition;

		// With three inner items, position 0 maps to 2, position 4 maps to 0, and position 2 maps
		// to 1.
		if (position == 0) {
			newPosition = adapter.getCount() - 1;
		} else if (position == (adapter.getCount() + 1)) {
			newPosition = 0;
		} else {
			newPosition = position - 1;
		}

		return adapter.instantiateItem(container, newPosition);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}
}
