/*
 * Load-more callback for ApplyFlowFragment's list: each call asks the owner for the next page of
 * the list that flowType selects, always passing false to that loader.
 */
package com.selsalin.caidaocloud.ui.fragment;

final class ApplyFlowLoadMoreListener implements com.chad.library.adapter.base.i {
    final ApplyFlowFragment owner;

    ApplyFlowLoadMoreListener(ApplyFlowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // flowType 1 loads more of the user's applications, any other value more approval tasks.
        // pageIndex was already moved on by the previous response.
        if (owner.flowType == 1) {
            this.owner.loadApplyList(false);
            return;
        }

        this.owner.loadApprovalList(false);
    }
}
