/*
 * On pull-to-refresh in friend search, repeats the search using the last keyword stored by
 * SearchEditorActionListener.
 */
package com.selsalin.caidaocloud.im.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final IMSearchFriendActivity activity;

    SearchRefreshListener(IMSearchFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.searchFriends(activity.keyword);
    }
}
