/*
 * Wraps its adapter in CyclePagerAdapter2 and each listener in CyclePageChangeListener2 before
 * handing them to ViewPager.
 */
package com.renvitix.ad.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that passes its adapter's changes on; pages are the adapter's own, without
 * wrap-around copies.
 */
public class CycleViewPager2 extends ViewPager {

    CyclePagerAdapter2 adapter;

    public CycleViewPager2(Context context) {
        super(context);
    }

    public CycleViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        adapter = pagerAdapter == null ? null : new CyclePagerAdapter2(this, pagerAdapter);
        // Unlike CycleViewPager, no move to position 1 follows, so the pager starts wherever
        // ViewPager puts it.
        super.setAdapter(adapter);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // ViewPager stores the wrapper, not listener itself.
        super.addOnPageChangeListener(new CyclePageChangeListener2(this, listener));
    }
}
