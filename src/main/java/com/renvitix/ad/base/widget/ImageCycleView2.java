/*
 * Builds a banner from a ViewPager that fills the frame, with a horizontal row of dot ImageViews
 * laid over its bottom centre. The constructor creates both children and gives the pager a page
 * listener and a ScaleTransformer, each of which receives this view. setImageResources then fills
 * the row with one dot per item and hands the items to a new ImagePagerAdapter.
 */
package com.renvitix.ad.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.renvitix.ad.base.widget.model.CycleBannerItem;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * A banner of images (ImagePagerAdapter) with a row of dots below, one per image; the dot of the
 * current image is highlighted. Pages shrink and fade towards the sides (ScaleTransformer).
 */
public class ImageCycleView2 extends FrameLayout {

    final Logger logger = Logger.getLogger("ImageCycleView2");
    /** Outer listener that hears the pager's events after the dots are updated. */
    ViewPager.OnPageChangeListener pageChangeListener;
    int currentIndex;
    ImageView[] indicatorViews = new ImageView[0];

    private final ViewPager pager;
    private final LinearLayout indicatorLayout;

    public ImageCycleView2(Context context) {
        this(context, null);
    }

    public ImageCycleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // An id lets the framework save and restore the pager's state, and generateViewId keeps it
        // from clashing with other ids.
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8 dp is converted to pixels and truncated, so at density 3 the dots sit 24 px above the
        // bottom edge.
        dotsParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorLayout, dotsParams);
        pager.addOnPageChangeListener(new ImageCycleViewPageListener(this, (byte) 0));
        pager.setPageTransformer(true, new ScaleTransformer(this));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Shows items (their imageUrl goes on each page as its tag) and one dot per item. */
    public void setImageResources(ArrayList<CycleBannerItem> items, ImageClickCallback callback) {
        // Dots are rebuilt on every call, so the row always has as many dots as there are items.
        // items must not be null, because its size is read first.
        indicatorLayout.removeAllViews();
        indicatorViews = new ImageView[items.size()];
        // There are 3 dp on each side of every dot. At density 2 that is 6 px, so neighbouring
        // dots are 12 px apart.
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < indicatorViews.length; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, 0, gap, 0);
            dot.setBackgroundResource(i == 0 ? R.drawable.image_cycle_view_icon_point_pre
                    : R.drawable.image_cycle_view_icon_point);
            indicatorViews[i] = dot;
            indicatorLayout.addView(dot, params);
        }
        // The index and dots are reset before the new adapter is set, so they already describe
        // page 0. An empty list leaves no dots and no pages.
        currentIndex = 0;
        pager.setAdapter(new ImagePagerAdapter(this, getContext(), items, callback));
    }
}
