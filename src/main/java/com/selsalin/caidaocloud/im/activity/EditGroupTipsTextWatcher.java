/*
 * Watches the group tips editor. It updates a character count out of 200, removes input that
 * pushes the text past 200 characters, and enables the confirm view only when the text differs
 * from the activity's stored groupIntroduce. afterTextChanged reads the lastText that
 * onTextChanged stored just before it.
 */
package com.selsalin.caidaocloud.im.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class EditGroupTipsTextWatcher implements TextWatcher {

    int selectionStart;
    int selectionEnd;
    CharSequence lastText;
    final IMEditGroupTipsActivity activity;

    EditGroupTipsTextWatcher(IMEditGroupTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        lastText = s;
    }

    @Override
    public final void afterTextChanged(Editable s) {

        int number = s.length();
        // The counter shows the current length over the 200 limit; for example, 57 characters
        // displays 57/200.
        activity.tipsCountView.setText(number + "/200");
        selectionStart = activity.tipsEditText.getSelectionStart();
        selectionEnd = activity.tipsEditText.getSelectionEnd();
        // Past the limit, the range from selectionStart - 1 to selectionEnd is deleted. With a
        // collapsed cursor at 201, that range is 200..201, one character. The text and cursor are
        // then set again.
        if (lastText.length() > 200) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.tipsEditText.setText(s);
            activity.tipsEditText.setSelection(tempSelection);
        }
        // The outer test is true when the text and groupIntroduce are both empty or both
        // non-empty; when exactly one of them is empty, the tips count as changed.
        if (TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(activity.groupIntroduce) ||
                !TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.groupIntroduce)) {

            // When both are non-empty, the tips are changed only if the strings differ; when both
            // are empty, they are unchanged.
            if (!TextUtils.isEmpty(s.toString()) && !s.toString().equals(activity.groupIntroduce)) {
                activity.tipsChanged = true;
            } else {
                activity.tipsChanged = false;
            }

        } else {
            activity.tipsChanged = true;
        }
        // For example, clearing a non-empty intro enables confirm, and retyping the original intro
        // disables it again.
        activity.sureView.setEnabled(activity.tipsChanged);

    }
}
