/*
 * Watches the search input: after each edit it shows the clear button only when the trimmed text
 * is non-empty, and resets the results when the text is blank. Only afterTextChanged has a body;
 * input made only of spaces counts as blank.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchPolicyTextWatcher implements TextWatcher {
    final SearchPolicyActivity activity;

    SearchPolicyTextWatcher(SearchPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String trim = activity.searchEdit.getEditableText().toString().trim();
        activity.clearButton.setVisibility(TextUtils.isEmpty(trim) ? View.INVISIBLE : View.VISIBLE);
        if (TextUtils.isEmpty(trim)) {
            activity.resetResults();
        }

    }
}
