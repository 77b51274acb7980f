package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Runs the search when the user presses the keyboard's search action or Enter. The text goes only
 * to the page that is currently shown.
 */
final class MyApplySearchEditorListener implements TextView.OnEditorActionListener {
    final ApplyMyActivity activity;

    MyApplySearchEditorListener(final ApplyMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event can be null for keyboard actions, so it is checked before its key code is
        // read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String input = v.getText().toString();
            activity.pagerAdapter.setItemText(activity.viewPager.getCurrentItem(), input);
            activity.toggleSoftInput();
            activity.searchInput.clearFocus();
            // Returning true consumes the action; any other action falls through with false.
            return true;
        }
        return false;
    }
}
