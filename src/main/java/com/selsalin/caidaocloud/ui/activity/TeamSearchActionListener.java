/*
 * Starts the team employee search when the keyboard's search action fires.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class TeamSearchActionListener implements TextView.OnEditorActionListener {

    private final TeamInfoActivity activity;

    TeamSearchActionListener(TeamInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 搜索动作
            activity.searchEmploy();
        }
        // Returns false even after searching, so the action is not reported as handled.
        return false;
    }

}
