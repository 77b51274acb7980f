/*
 * Handles pull-to-refresh by reloading the list from the start. loadType becomes 1, so the result
 * handler replaces all rows, and the reply goes to listCallback.
 */
package com.selsalin.caidaocloud.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;

final class PolicyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PolicyListFragment owner;

    PolicyRefreshListener(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        if (this.owner.adapter != null) {
            // With loadType 1, loadMore is false, neither anchor branch runs and the anchor id
            // sent is 0.
            this.owner.loadType = 1;
            boolean loadMore = this.owner.loadType == 3 && this.owner.adapter.getItems().size() > 0;
            int item = 0;
            if (this.owner.loadType == 2) {
                if (this.owner.adapter.getItems() != null && this.owner.adapter.getItems().size() > 0) {
                    PolicyModel policyModel;
                    if (this.owner.ascending) {
                        policyModel = (PolicyModel)this.owner.adapter.getItems().get(this.owner.adapter.getItems().size() - 1);
                    }
                    else {
                        policyModel = (PolicyModel)this.owner.adapter.getItems().get(0);
                    }
                    // A non-numeric id string would make Integer.valueOf throw.
                    item = Integer.valueOf(policyModel.getPolicyId());
                }
            }
            else if (this.owner.loadType == 3 && this.owner.adapter != null && this.owner.adapter.getItems() != null && this.owner.adapter.getItems().size() > 0) {
                PolicyModel policyModel2;
                if (!this.owner.ascending) {
                    policyModel2 = (PolicyModel)this.owner.adapter.getItems().get(this.owner.adapter.getItems().size() - 1);
                }
                else {
                    policyModel2 = (PolicyModel)this.owner.adapter.getItems().get(0);
                }
                item = Integer.valueOf(policyModel2.getPolicyId());
            }
            // A policyType of -1, the default when the fragment got no type, is sent as null so no
            // type filter is passed.
            this.owner.policyRepository.searchCorpPolicy(null, loadMore, item, (this.owner.policyType == -1) ? null : this.owner.policyType, this.owner.listCallback);
        }
    }
}
