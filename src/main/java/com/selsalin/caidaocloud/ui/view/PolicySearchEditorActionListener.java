/*
 * Handles the keyboard's search action in PolicySearchPopup. It stores the trimmed text as the
 * keyword, passes it to searchListener when one is set, and hides the keyboard.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selsalin.caidaocloud.util.KeyboardUtil;

final class PolicySearchEditorActionListener implements TextView.OnEditorActionListener{
    final PolicySearchPopup popup;

    PolicySearchEditorActionListener(PolicySearchPopup popup){
        this.popup = popup;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean ret = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.popup.keyword = textView.getText().toString().trim();
            if(this.popup.searchListener != null){
                this.popup.searchListener.onSearch(this.popup.keyword);
            }
            // The action is consumed even when searchListener is null, in which case pressing
            // search only stores the keyword and closes the keyboard.
            ret = true;
            KeyboardUtil.hideSoftInput(this.popup.activity, this.popup.searchEdit);
        }
        return ret;
    }
}
