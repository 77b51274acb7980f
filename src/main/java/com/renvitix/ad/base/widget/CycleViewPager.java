/*
 * Wraps whatever adapter it is given, and every caller listener too. A map from each caller
 * listener to its wrapper lets removal find the object that ViewPager actually holds. After an
 * adapter is set, the pager starts on position 1.
 */
package com.renvitix.ad.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages round: the adapter gets a copy of its last page before the first and of
 * its first page after the last (CyclePagerAdapter), and reaching a copy jumps to the real page
 * (CyclePageChangeListener). Pages 1 … n are the real ones.
 */
public class CycleViewPager extends ViewPager {

    /** The wrapping adapter; null until setAdapter. */
    CyclePagerAdapter adapter;

    /** The wrapper registered for each caller's listener. */
    private final Map<OnPageChangeListener, CyclePageChangeListener> wrappers = new HashMap<>();

    public CycleViewPager(Context context) {
        super(context);
        // super is called directly, so this built-in wrapper without a caller listener performs
        // the wrap-around jump even when nobody else listens, and it gets no map entry.
        super.addOnPageChangeListener(new CyclePageChangeListener(this, null));
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new CyclePageChangeListener(this, null));
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
        adapter = pagerAdapter == null ? null : new CyclePagerAdapter(this, pagerAdapter);
        super.setAdapter(adapter);
        if (adapter != null) {
            // Position 1 is the first real page; the move is not animated.
            setCurrentItem(1, false);
        }
    }

    /** The caller's listener hears every page event, with the wrap-around jump handled here. */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        CyclePageChangeListener wrapper = new CyclePageChangeListener(this, listener);
        // ViewPager only ever sees the wrapper, so the map is the only link back from listener.
        wrappers.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        CyclePageChangeListener wrapper = wrappers.remove(listener);
        // A listener that was never wrapped is passed on unchanged.
        super.removeOnPageChangeListener(wrapper != null ? wrapper : listener);
    }
}
