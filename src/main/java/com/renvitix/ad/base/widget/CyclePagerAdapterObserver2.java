/*
 * Relays both change and invalidation from the inner adapter to the owning CyclePagerAdapter2 as a
 * plain notifyDataSetChanged, treating invalidation the same as a change.
 */
package com.renvitix.ad.base.widget;

import android.database.DataSetObserver;

final class CyclePagerAdapterObserver2 extends DataSetObserver {
	final CyclePagerAdapter2 owner;

	final CycleViewPager2 pager;

	CyclePagerAdapterObserver2(CyclePagerAdapter2 owner, CycleViewPager2 pager) {
		this.owner = owner;
		this.pager = pager;
	}

	@Override
	public final void onChanged() {
		this.owner.notifyDataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		this.owner.notifyDataSetChanged();
	}
}
