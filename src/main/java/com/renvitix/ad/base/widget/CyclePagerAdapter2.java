/*
 * Passes every PagerAdapter call straight through to an inner adapter without padding pages, so
 * positions match the inner adapter one to one. The CyclePagerAdapterObserver2 registered in the
 * constructor makes this wrapper notify its own observers whenever the inner data changes.
 */
package com.renvitix.ad.base.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

final class CyclePagerAdapter2 extends PagerAdapter {
	private PagerAdapter adapter;

	final CycleViewPager2 pager;

	public CyclePagerAdapter2(CycleViewPager2 pager, PagerAdapter adapter) {
		super();
		this.pager = pager;
		this.adapter = adapter;
		adapter.registerDataSetObserver(new CyclePagerAdapterObserver2(this, pager));
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		adapter.destroyItem(container, position, object);
	}

	@Override
	public final int getCount() {
		return adapter.getCount();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		return adapter.instantiateItem(container, position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return adapter.isViewFromObject(view, object);
	}
}
