/*
 * Keeps the shared search box of the apply pager in step with the selected page. Page 0 keeps its
 * text in searchKeyword and every other page keeps it in filterStatus. Switching pages restores
 * that page's own stored text.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

final class MyApplyPageChangeListener implements ViewPager.OnPageChangeListener {
    final ApplyMyActivity activity;

    MyApplyPageChangeListener(final ApplyMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position,
                                    float positionOffset,
                                    int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.searchInput.clearFocus();
        // On page 0 the filter row is hidden and the box shows the saved keyword, or is cleared
        // when none is saved.
        if (position == 0) {
            activity.filterLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(activity.searchKeyword)) {
                activity.searchInput.setText(activity.searchKeyword);
            } else {
                activity.searchInput.setText("");
            }
        } else {
            // Any other page shows its saved filter text, makes the filter row visible and hides
            // the handle button.
            if (!TextUtils.isEmpty(activity.filterStatus)) {
                activity.searchInput.setText(activity.filterStatus);
            } else {
                activity.searchInput.setText("");
            }
            activity.filterLayout.setVisibility(View.VISIBLE);
            activity.handleButton.setVisibility(View.GONE);
        }
    }
}
