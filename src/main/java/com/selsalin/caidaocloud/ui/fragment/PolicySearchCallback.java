/*
 * Delivers search replies to the popup. On success it stops the spinner; a non-null list is shown
 * under the current keyword, and the empty state is flagged when nothing matched. On error it
 * stops the spinner and passes true as the first state flag, where success passes false.
 */
package com.selsalin.caidaocloud.ui.fragment;

import java.util.List;

import com.selsalin.caidaocloud.network.ApiCallback;

final class PolicySearchCallback implements ApiCallback {
    final PolicyListFragment owner;

    PolicySearchCallback(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        List list = (List)o;
        this.owner.searchPopup.setRefreshing(false);
        if (list != null) {
            this.owner.searchPopup.showResults(this.owner.searchKeyword, list);
            this.owner.searchPopup.updateRefreshState(false, list.size() == 0);
        }
    }

    @Override
    public final void onError(String s) {
        this.owner.searchPopup.setRefreshing(false);
        this.owner.searchPopup.updateRefreshState(true, false);
    }
}
