/*
 * Pull-to-refresh on the result list repeats the search for the current keyword; when keyword is
 * null or empty, as after the clear button, nothing is requested.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class SearchPolicyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SearchPolicyActivity activity;

    SearchPolicyRefreshListener(SearchPolicyActivity activity1) {
        activity = activity1;
    }

    @Override
    public void onRefresh() {
        if (activity.keywordListener != null && !TextUtils.isEmpty(activity.keyword)) {
            activity.keywordListener.onSearch(activity.keyword);
        }

    }
}
