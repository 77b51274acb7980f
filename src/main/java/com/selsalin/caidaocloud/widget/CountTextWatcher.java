/*
 * Keeps a label showing the trimmed length of the revoke dialog's reason text in the form
 * count/50. It recomputes the label after every edit.
 */
package com.selsalin.caidaocloud.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows the input length against the 50 character limit
 */

final class CountTextWatcher implements TextWatcher {
    final RevokeReasonDialog dialog;
    final TextView countView;

    CountTextWatcher(RevokeReasonDialog dialog, TextView countView) {
        this.dialog = dialog;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int count;
        // Reads the dialog's input field, not the Editable passed in. Leading and trailing spaces
        // are therefore not counted: "  ab " shows "2/50", and empty text shows "0/50".
        String value = dialog.inputEdit.getEditableText().toString().trim();
        count = TextUtils.isEmpty(value) ? 0 : value.length();
        countView.setText(String.format("%d/50", count));
    }
}
