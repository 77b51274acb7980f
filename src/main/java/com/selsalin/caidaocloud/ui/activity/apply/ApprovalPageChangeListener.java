/*
 * Keeps the search field and header controls in step with the approval pager. Each page restores
 * its own keyword; page 0 shows the batch handle when batchEnabled and hides the filter, and any
 * other page hides the handle and shows the filter.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

final class ApprovalPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ApprovalActivity activity;

    ApprovalPageChangeListener(ApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.searchInput.clearFocus();
        if (position == 0) {
            activity.handleView.setVisibility(activity.batchEnabled ? View.VISIBLE : View.GONE);
            activity.filterView.setVisibility(View.GONE);
            // A null or empty keyword sets an empty field rather than leaving the other page's
            // text.
            if (!TextUtils.isEmpty(activity.firstPageKeyword)) {
                activity.searchInput.setText(activity.firstPageKeyword);
            }else
                activity.searchInput.setText("");
        } else {
            // Every position other than 0 uses secondPageKeyword, so a third page would share it.
            activity.searchInput.setText(!TextUtils.isEmpty(activity.secondPageKeyword) ? activity.secondPageKeyword : "");
            activity.handleView.setVisibility(View.GONE);
            activity.filterView.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
