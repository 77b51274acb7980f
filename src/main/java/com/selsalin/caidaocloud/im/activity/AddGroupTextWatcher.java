/*
 * Keeps the group-introduction input within 200 characters and shows a live "n/200" counter.
 * onTextChanged records the current text, then afterTextChanged updates the counter and, when the
 * recorded text is over 200 characters, deletes the character just before the cursor and puts the
 * cursor back.
 */
package com.selsalin.caidaocloud.im.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class AddGroupTextWatcher implements TextWatcher {
    final IMAddGroupActivity activity;

    AddGroupTextWatcher(IMAddGroupActivity activity) {
        this.activity = activity;
    }

    /**
     * Set in onTextChanged, which the framework calls before afterTextChanged, so it is already
     * filled when afterTextChanged reads it.
     */
    CharSequence lastText;
    int selectionStart;
    int selectionEnd;

    @Override
    public final void afterTextChanged(Editable s) {
        int number = s.length();
        activity.countTips.setText(number + "/200");
        selectionStart = activity.introduceInput.getSelectionStart();
        selectionEnd = activity.introduceInput.getSelectionEnd();
        if (lastText.length() > 200) {
            // For example, typing a 201st character with the cursor at 201 deletes the range
            // 200..201, which brings the text back to 200 characters.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.introduceInput.setText(s);
            activity.introduceInput.setSelection(tempSelection);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {
        lastText = s;
    }
}
