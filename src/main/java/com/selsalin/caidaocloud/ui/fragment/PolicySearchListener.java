/*
 * Runs a search from the popup. It keeps the keyword for the result callback, shows the popup's
 * spinner and requests matching policies with loadMore false, anchor 0 and no type filter.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.ui.view.SearchListener;

final class PolicySearchListener implements SearchListener {
    final PolicyListFragment owner;

    PolicySearchListener(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSearch(String searchKeyword) {
        this.owner.searchKeyword = searchKeyword;
        this.owner.searchPopup.setRefreshing(true);
        this.owner.policyRepository.searchCorpPolicy(searchKeyword, Boolean.FALSE, 0, null, this.owner.searchCallback);
    }
}
