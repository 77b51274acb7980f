/*
 * Runs a keyword search for the policy popup. It stores the key on PolicyModuleFragment, shows the
 * popup's refresh state and calls searchCorpPolicy, which delivers its results to the fragment's
 * shared policyListCallback.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.ui.view.SearchListener;

/**
 * Note：执行搜索
 */

final class KeywordSearchListener implements SearchListener {
    final PolicyModuleFragment fragment;
    KeywordSearchListener(PolicyModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onSearch(String key) {
        fragment.keyword = key;

        fragment.filterPopup.setRefreshing(true);
        fragment.policyLoader.searchCorpPolicy(key, Boolean.FALSE, 0, null, fragment.policyListCallback);
    }

}
