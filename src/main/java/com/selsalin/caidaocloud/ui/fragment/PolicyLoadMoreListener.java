/*
 * Requests the next page when the list's load-more trigger fires. The request is anchored on the
 * policy id at the far end of the current rows for the sort order, and the reply goes to
 * listCallback.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.widget.OnCompleteListener;

final class PolicyLoadMoreListener implements OnCompleteListener {
    final PolicyListFragment owner;

    PolicyLoadMoreListener(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        if (this.owner.adapter != null) {
            // loadType 3 tells the result handler to append. loadMore is true only when rows are
            // already shown; with no rows the request goes out with loadMore false and anchor 0.
            this.owner.loadType = 3;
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
                    item = Integer.valueOf(policyModel.getPolicyId());
                }
            }
            else if (this.owner.loadType == 3 && this.owner.adapter != null && this.owner.adapter.getItems() != null && this.owner.adapter.getItems().size() > 0) {
                PolicyModel policyModel2;
                // Descending order anchors on the last row and ascending order on the first. For
                // example, with rows for ids 9, 7 and 5 in descending order, the anchor is 5.
                if (!this.owner.ascending) {
                    policyModel2 = (PolicyModel)this.owner.adapter.getItems().get(this.owner.adapter.getItems().size() - 1);
                }
                else {
                    policyModel2 = (PolicyModel)this.owner.adapter.getItems().get(0);
                }
                // The id string must parse as an int, or Integer.valueOf throws
                // NumberFormatException.
                item = Integer.valueOf(policyModel2.getPolicyId());
            }
            // A policyType of -1 is sent as null, so no type filter is passed.
            this.owner.policyRepository.searchCorpPolicy(null, loadMore, item, (this.owner.policyType == -1) ? null : this.owner.policyType, this.owner.listCallback);
        }
    }
}
