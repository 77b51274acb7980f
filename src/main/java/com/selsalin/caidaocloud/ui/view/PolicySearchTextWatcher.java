/*
 * Watches PolicySearchPopup's search field. With liveSearch on, each edit that leaves non-empty
 * trimmed text becomes the keyword and goes to searchListener when set. After every edit, the
 * clear button shows only while trimmed text remains, and an emptied field resets the results and
 * status views.
 */
package com.selsalin.caidaocloud.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class PolicySearchTextWatcher implements TextWatcher{
    final PolicySearchPopup popup;

    PolicySearchTextWatcher(PolicySearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int startIndex, int replaceLength, int newLength) {
        //do nothing
    }

    @Override
    public final void onTextChanged(CharSequence text, int beginIndex, int before, int count) {
        final String keyword = this.popup.searchEdit.getEditableText().toString().trim();
        // Trimming means " a " searches for "a", and whitespace alone triggers nothing.
        if(this.popup.liveSearch && !TextUtils.isEmpty(keyword)) {
            this.popup.keyword = keyword;
            if (this.popup.searchListener != null) {
                this.popup.searchListener.onSearch(this.popup.keyword);
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable text) {
        String inputText = this.popup.searchEdit.getEditableText().toString().trim();
        this.popup.deleteView.setVisibility(TextUtils.isEmpty(inputText) ? View.INVISIBLE : View.VISIBLE);
        if (TextUtils.isEmpty(inputText)) {
            this.popup.resetResults();
        }
    }
}
