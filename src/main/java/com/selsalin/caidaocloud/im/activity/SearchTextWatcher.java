/*
 * Shows the clear view only while the search field holds non-blank text.
 */
package com.selsalin.caidaocloud.im.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final IMSearchFriendActivity activity;

    SearchTextWatcher(IMSearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String queryStr = activity.searchEdit.getEditableText().toString().trim();
        String keyword = queryStr;
        // The text is trimmed first, so a field holding only spaces hides the view. INVISIBLE
        // keeps the view's layout space, so the field does not shift.
        activity.deleteView.setVisibility(!TextUtils.isEmpty(keyword) ? View.VISIBLE : View.INVISIBLE);
    }
}
