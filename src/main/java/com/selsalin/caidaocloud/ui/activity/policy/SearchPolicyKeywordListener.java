/*
 * Starts a search: it switches the screen from history to results, shows the refresh spinner, and
 * calls searchCorpPolicy with the keyword, Boolean.FALSE, 0 and null, passing the activity's
 * callback to receive the list.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.view.View;

import com.selsalin.caidaocloud.ui.view.SearchListener;

final class SearchPolicyKeywordListener implements SearchListener {
    final SearchPolicyActivity activity;

    SearchPolicyKeywordListener(SearchPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch(String keyword) {
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.historyHead.setVisibility(View.GONE);
        activity.setRefreshing(true);
        activity.presenter.searchCorpPolicy(keyword, Boolean.FALSE, 0, null, activity.callback);
    }
}
