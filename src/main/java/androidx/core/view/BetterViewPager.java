/*
 * Adds no behaviour to ViewPager: both constructors hand straight to it, one for creating the
 * pager in code and one for inflating it from XML with attributes.
 */
package androidx.core.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's own ViewPager subclass used by the banner layouts (CyclePageActivity, MyIntegralActivity);
 * its callers use only the ViewPager API.
 */
public class BetterViewPager extends ViewPager {

    public BetterViewPager(Context context) {
        super(context);
    }

    public BetterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
