/*
 * Applies a loaded page according to the owner's loadType. A value of 2 puts the rows before the
 * current ones and stops the refresh spinner. A value of 3 appends them and stops the load-more
 * indicator. Any other value replaces all rows and shows the empty view when none came back.
 */
package com.selsalin.caidaocloud.ui.fragment;

import java.util.List;

import rx.functions.Action1;

final class PolicyListResultAction implements Action1 {
    final PolicyListFragment owner;

    PolicyListResultAction(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object o) {
        List list = (List)o;
        if (this.owner.loadType == 2) {
            this.owner.adapter.prependItems(list);
            this.owner.refreshLayout.setRefreshStatus(false);
        }
        else if (this.owner.loadType == 3) {
            this.owner.adapter.addItems(list);
            this.owner.refreshLayout.setLoading(false);
        }
        else {
            this.owner.adapter.setItems(list);
            this.owner.refreshLayout.setRefreshStatus(false);
            this.owner.refreshLayout.showStatusView(false, list.size() == 0);
        }
    }
}
