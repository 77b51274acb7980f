/*
 * Handles the keyboard's search action in ImSearchPopup. It stores the trimmed text as the
 * keyword, runs onSearch with it and hides the keyboard.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selsalin.caidaocloud.util.KeyboardUtil;

final class ImSearchEditorActionListener implements TextView.OnEditorActionListener{
    final ImSearchPopup popup;

    ImSearchEditorActionListener(ImSearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Returning true only for IME_ACTION_SEARCH consumes that action, while other actions
        // return false and keep their default handling.
        boolean ret = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.popup.keyword = textView.getText().toString().trim();
            this.popup.onSearch(this.popup.keyword);
            ret = true;
            KeyboardUtil.hideSoftInput(this.popup.activity, this.popup.searchEdit);
        }
        return ret;
    }
}
