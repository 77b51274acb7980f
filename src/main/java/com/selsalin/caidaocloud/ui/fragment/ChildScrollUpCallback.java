/*
 * Tells the swipe-to-refresh layout whether its content counts as scrolled, by comparing the
 * on-screen positions of the fragment's banner pager and header. A pull only starts a refresh when
 * this returns false.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class ChildScrollUpCallback implements SwipeRefreshLayout.OnChildScrollUpCallback {
    final IndexFragment fragment;

    ChildScrollUpCallback(IndexFragment indexFragment) {
        this.fragment = indexFragment;
    }

    // The list counts as scrolled while the banner sits above the bottom of the header.
    @Override
    public final boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        int[] pagerLocation = new int[2];
        int[] headLocation = new int[2];
        this.fragment.bannerPager.getLocationOnScreen(pagerLocation);
        this.fragment.headView.getLocationOnScreen(headLocation);
        // For example, a header at y=80 with height 120 gives 200. A banner at y=150 returns true
        // and blocks the pull, while a banner at y=210 allows it.
        return pagerLocation[1] < headLocation[1] + this.fragment.headView.getHeight();
    }
}
