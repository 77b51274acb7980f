/*
 * Runs a friend search when the keyboard's search action is pressed in the search field.
 */
package com.selsalin.caidaocloud.im.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final IMSearchFriendActivity activity;

    SearchEditorActionListener(IMSearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 修改回车键功能
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // 执行查询
            String queryStr = v.getText().toString().trim();
            // The trimmed query is stored in activity.keyword so that SearchRefreshListener
            // repeats the same search on pull-to-refresh.
            activity.keyword = queryStr;
            activity.searchFriends(activity.keyword);
            handled = true;
        }
        // Returns false for any other action, so the default editor handling still runs.
        return handled;
    }
}
