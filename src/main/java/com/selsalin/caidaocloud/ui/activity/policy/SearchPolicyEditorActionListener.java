/*
 * Runs a search when the keyboard's search action fires: it trims the input into keyword, appends
 * it to the saved history string unless an identical entry is already there, reloads the history
 * only when it saved, starts the search and hides the keyboard. Other action ids return false so
 * the default handling applies.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.selsalin.caidaocloud.util.KeyboardUtil;
import com.renvitix.ad.base.common.SharedPrefs;

final class SearchPolicyEditorActionListener implements TextView.OnEditorActionListener {
    final SearchPolicyActivity activity;

    SearchPolicyEditorActionListener(SearchPolicyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.keyword = v.getText().toString().trim();

            // With "a,b" stored and keyword "c", the builder gets "a,b," and the saved value
            // becomes "a,b,c"; with nothing stored the builder stays empty and the saved value
            // becomes just "c".
            String historyStr = SharedPrefs.getString(activity, "SHARE_PREFERENCE_KEY_POLICY_SEARCH", null);
            StringBuilder sb = new StringBuilder();
            boolean saveHistory = false;
            if (!TextUtils.isEmpty(historyStr)) {//已经包含这个搜索历史了就不再保存了
                if (!SearchPolicyActivity.containsKeyword(historyStr, activity.keyword)) {
                    sb.append(historyStr);
                    sb.append(",");
                    saveHistory = true;
                }
            } else {
                saveHistory = true;
            }
            if (saveHistory) {
                SharedPrefs.put(activity, "SHARE_PREFERENCE_KEY_POLICY_SEARCH", (Object) sb.append(activity.keyword).toString());
                activity.loadHistory();
            }

            if (null != activity.keywordListener) {
                activity.keywordListener.onSearch(activity.keyword);
            }
            flag = true;
            KeyboardUtil.hide(activity, activity.searchEdit);
        }

        return flag;
    }
}
