/*
 * Runs on the main thread with the list emitted by the fragment's startup observable. A non-empty
 * list is shown at once and kept in policyList. A first page is then requested from the server,
 * and the reply goes to listCallback.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;

import java.util.List;

import rx.functions.Action1;

final class InitialLoadAction implements Action1 {
    final PolicyListFragment owner;

    InitialLoadAction(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        List list = (List)o;
        // A null or empty list leaves the adapter's empty starting list and policyList unchanged.
        if (list != null && list.size() > 0) {
            this.owner.adapter.setItems(list);
            this.owner.policyList = (List<PolicyModel>)list;
        }
        if (this.owner.adapter != null) {
            // Setting loadType to 1 marks a full reload, so loadMore is false, neither anchor
            // branch below runs and the anchor id sent is 0.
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
                    // Integer.valueOf parses the id string, so a non-numeric id throws
                    // NumberFormatException.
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
            // A policyType of -1, the default when no type argument was given, is sent as null so
            // no type filter is passed.
            this.owner.policyRepository.searchCorpPolicy(null, loadMore, item, (this.owner.policyType == -1) ? null : this.owner.policyType, this.owner.listCallback);
        }
    }
}
