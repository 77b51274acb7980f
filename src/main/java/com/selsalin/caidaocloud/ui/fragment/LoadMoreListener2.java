package com.selsalin.caidaocloud.ui.fragment;

final class LoadMoreListener2 implements com.chad.library.adapter.base.i {
    final ApplyFlowFragment owner;

    LoadMoreListener2(ApplyFlowFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // flowType 1 loads more through loadMoreApplies. Any other value uses
        // loadMoreOtherApplies.
        if (owner.flowType == 1) {
            ApplyFlowFragment.loadMoreApplies(this.owner);
            return;
        }

        ApplyFlowFragment.loadMoreOtherApplies(this.owner);
    }
}
