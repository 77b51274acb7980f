package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class ApprovalTextWatcher implements TextWatcher {
    private final ApprovalActivity activity;

    ApprovalTextWatcher(ApprovalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Typing only records the keyword for the current page; the search itself runs from the editor
     * action. Clearing the text drops that page's keyword and refreshes that page.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        String str = editable.toString();
        int position = activity.pager.getCurrentItem();
        if (TextUtils.isEmpty(str)) {
            if (position == 0) {
                activity.firstPageKeyword = null;
            } else {
                activity.secondPageKeyword = null;
            }
            activity.pagerAdapter.refreshItem(activity.pager.getCurrentItem());
            return;
        }
        if (activity.pager.getCurrentItem() == 0)
            activity.firstPageKeyword = str;
        else
            activity.secondPageKeyword = str;
    }
}
