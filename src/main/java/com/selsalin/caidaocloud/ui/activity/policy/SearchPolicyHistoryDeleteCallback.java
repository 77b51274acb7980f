/*
 * Deletes one history entry: it removes the matching string from historyList, then either saves
 * the remaining entries joined by commas and reloads, or, when none remain, clears the saved
 * history.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import com.renvitix.ad.base.common.SharedPrefs;

final class SearchPolicyHistoryDeleteCallback implements PolicyHistoryDeleteCallback {
    final SearchPolicyActivity activity;

    SearchPolicyHistoryDeleteCallback(SearchPolicyActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onDelete(String key) {
        // List.remove(Object) removes only the first equal entry.
        activity.historyList.remove(key);
        if (activity.historyList != null
                && activity.historyList.size() != 0) {
            StringBuilder historyStr = new StringBuilder();
            for (String s : activity.historyList) {
                historyStr.append(s);
                historyStr.append(",");
            }
            if (historyStr.toString().length() > 0) {
                // Drops the trailing comma added after the last entry, so "a,b," becomes "a,b".
                historyStr = new StringBuilder(historyStr.toString().substring(0, historyStr.length() - 1));
                //本地保存
                try {
                    SharedPrefs.put(activity, "SHARE_PREFERENCE_KEY_POLICY_SEARCH", (Object) historyStr.toString());
                    activity.loadHistory();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            activity.clearHistory();
        }
    }
}
