/*
 * Tracks the search box text as it changes and saves it for the current page.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class MyApplySearchWatcher implements TextWatcher {
    final ApplyMyActivity activity;

    MyApplySearchWatcher(final ApplyMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        String input = s.toString();
        int pageIndex = activity.viewPager.getCurrentItem();
        // Clearing the box drops the current page's saved value and refreshes that page. Non-empty
        // text is only stored, and the search itself runs from the editor action.
        if (TextUtils.isEmpty(input)) {
            if (pageIndex == 0) {
                activity.searchKeyword = null;
            } else {
                activity.filterStatus = null;
            }
            activity.pagerAdapter.refreshItem(activity.viewPager.getCurrentItem());
        } else {
            if (activity.viewPager.getCurrentItem() == 0) {
                activity.searchKeyword = input;
            } else {
                activity.filterStatus = input;
            }
        }
    }
}
