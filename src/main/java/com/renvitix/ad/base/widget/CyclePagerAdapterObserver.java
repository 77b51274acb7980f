/*
 * Observes the inner adapter and relays both change and invalidation to the owning
 * CyclePagerAdapter's notifyDataSetChanged, so the pager re-reads the padded count.
 */
package com.renvitix.ad.base.widget;

import android.database.DataSetObserver;

final class CyclePagerAdapterObserver extends DataSetObserver {
	final CyclePagerAdapter owner;
	final CycleViewPager pager;

	CyclePagerAdapterObserver(CyclePagerAdapter owner, CycleViewPager pager) {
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
