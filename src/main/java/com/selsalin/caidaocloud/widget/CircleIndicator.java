package com.selsalin.caidaocloud.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qingyue.cloud.R;

/**
 * A row of dots under a pager, one per page: the current page's dot is marked and grows, the one left
 * shrinks back. It follows the pager set with {@link #setViewPager(ViewPager)} and its adapter's changes.
 */
public class CircleIndicator extends LinearLayout {

    ViewPager viewPager;
    int currentPosition = -1;
    final int selectedResId = R.drawable.image_cycle_view_icon_point_pre;
    final int unselectedResId = R.drawable.image_cycle_view_icon_point;
    /** Shrinks a dot back to its size; animatorIn is the same run backwards. */
    final Animator animatorOut;
    final Animator animatorIn;
    private final int dotSize;
    private final int dotMargin;
    private final CircleDataObserver dataObserver = new CircleDataObserver(this);
    private final CirclePageChangeListener pageChangeListener = new CirclePageChangeListener(this);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        dotMargin = (int) (4 * density);
        animatorOut = createScaleAnimator();
        animatorIn = createScaleAnimator();
        animatorIn.setInterpolator(new ReverseInterpolator(this, (byte) 0));
    }

    private static Animator createScaleAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f));
        animator.setDuration(200);
        return animator;
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(dataObserver);
            }
        }
        viewPager = pager;
        if (pager != null && pager.getAdapter() != null) {
            currentPosition = -1;
            createIndicators();
            pager.removeOnPageChangeListener(pageChangeListener);
            pager.addOnPageChangeListener(pageChangeListener);
            pager.getAdapter().registerDataSetObserver(dataObserver);
            pageChangeListener.onPageSelected(pager.getCurrentItem());
        }
    }

    /** One dot per page; the current one marked. */
    void createIndicators() {
        removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            boolean selected = i == currentPosition;
            dot.setBackgroundResource(selected ? selectedResId : unselectedResId);
            dot.setScaleX(selected ? 1.5f : 1f);
            dot.setScaleY(selected ? 1.5f : 1f);
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.leftMargin = dotMargin;
            lp.rightMargin = dotMargin;
            addView(dot, lp);
        }
    }
}
