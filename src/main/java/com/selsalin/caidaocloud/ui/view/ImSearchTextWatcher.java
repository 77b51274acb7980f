/*
 * Watches ImSearchPopup's search field. With liveSearch on, each edit that leaves non-empty
 * trimmed text stores it as the keyword and runs onSearch. After every edit, the clear button is
 * visible only while trimmed text remains, and an emptied field resets the results.
 */
package com.selsalin.caidaocloud.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class ImSearchTextWatcher implements TextWatcher{
    final ImSearchPopup popup;

    ImSearchTextWatcher(ImSearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int startIndex, int replaceLength, int newLength) {
        //do nothing
    }

    @Override
    public final void onTextChanged(CharSequence text, int beginIndex, int before, int count) {
        final String keyword = this.popup.searchEdit.getEditableText().toString().trim();
        // Whitespace-only input counts as empty, so "  " neither searches nor overwrites the
        // keyword.
        if(this.popup.liveSearch && !TextUtils.isEmpty(keyword)) {
            this.popup.keyword = keyword;
            this.popup.onSearch(keyword);
        }
    }

    @Override
    public final void afterTextChanged(Editable text) {
        String inputText = this.popup.searchEdit.getEditableText().toString().trim();
        popup.deleteView.setVisibility(TextUtils.isEmpty(inputText) ? View.INVISIBLE : View.VISIBLE);
        if (TextUtils.isEmpty(inputText)) {
            this.popup.resetResults();
        }
    }
}
