/*
 * Intent configurer used when launching SearchResultFragment; it stores the query text under
 * SearchResultFragment.QUERY_PARAM_KEY.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class QueryResultCallback implements IntentConfigurer {
    final FindFriendFragment fragment;
    final String queryParam;

    QueryResultCallback(FindFriendFragment findFriendFragment, String param) {
        this.fragment = findFriendFragment;
        this.queryParam = param;
    }

    @Override
    public void configure(Intent intent) {
        // The key is a public static field, so both sides read the same value at run time.
        intent.putExtra(SearchResultFragment.QUERY_PARAM_KEY, queryParam);
    }
}
